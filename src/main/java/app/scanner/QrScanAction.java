/*
 * Wraps one of two deferred camera actions for an event screen: taking a picture into a named
 * album, or starting the QR scanner through an activity-result launcher. The constructor that is
 * used fixes the mode, and the mode decides how payload is cast in launch().
 */
package app.scanner;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.navigation.Navigation;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.base.EventActivity;
import com.velnevio.mydefaultpname.janus.JanusQrScannerActivity;

public final class QrScanAction implements ScanAction {
  final EventActivity activity;
  final Object payload;
  // 0: payload is an album name, 1: payload is a result launcher.
  public final int mode;
  
  /**
   * This overload sets mode 1, so launch() casts payload to ActivityResultLauncher.
   */
  public QrScanAction(EventActivity paramEventActivity, ActivityResultLauncher paramLauncher) {
    mode = 1;
    activity = paramEventActivity;
    payload = paramLauncher;
  }
  
  /**
   * This overload sets mode 0, so launch() treats payload as the album name string.
   */
  public QrScanAction(EventActivity paramEventActivity, String paramString) {
    mode = 0;
    payload = paramString;
    activity = paramEventActivity;
  }
  
  @Override
  public final int getKind() {
    return 1;
  }
  
  @Override
  public final void launch() {
    // Only the two constructors set mode, so mode is always 0 or 1, and each cast below matches
    // what was stored.
    switch (mode) {
    case 0: 
      // The album name is written to a static field on AppHelper that SimpleScanAction also
      // writes, so the most recent launch decides its value.
      AppHelper.defaultAlbumName = ((String)payload);
      Navigation.takePicture(activity, 6);
      return;
    }
    ((ActivityResultLauncher)payload).launch(new Intent(activity, JanusQrScannerActivity.class));
  }
  
  @Override
  public final void dismiss() {
    switch (mode) {
    case 0: 
      activity.showCameraDisabledDialog();
      return;
    }
    activity.showCameraDisabledDialog();
  }
}
