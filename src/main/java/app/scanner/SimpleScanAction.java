/*
 * Starts either a picture capture into an album named by the stored id, or the simple scanner
 * screen with that id as an extra. The mode decides which of these happens.
 */
package app.scanner;

import android.content.Intent;

import app.navigation.Navigation;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;

public final class SimpleScanAction
  implements ScanAction
{
  final BaseActivity activity;
  final String presenterId;
  // Selects what launch() does with presenterId.
  public final int mode;
  
  /**
   * This constructor takes the mode first; the two-argument form below always gives mode 1.
   */
  public SimpleScanAction(int paramInt, BaseActivity paramBaseActivity, String paramString) {
    mode = paramInt;
    presenterId = paramString;
    activity = paramBaseActivity;
  }
  
  public SimpleScanAction(BaseActivity paramBaseActivity, String paramString) {
    mode = 1;
    activity = paramBaseActivity;
    presenterId = paramString;
  }
  
  @Override
  public final int getKind() {
    return 1;
  }
  
  @Override
  public final void launch() {
    // Mode 0 and any value other than 0 or 1 both store the id as the album name and differ only
    // in the code passed to takePicture: 7 for mode 0, 6 otherwise.
    switch (mode) {
    case 0: 
      // This overwrites the AppHelper.defaultAlbumName static field that QrScanAction also writes.
      AppHelper.defaultAlbumName = presenterId;
      Navigation.takePicture(activity, 7);
      return;
    case 1: 
      Intent localIntent = new Intent(activity, SimpleScannerActivity.class);
      // For mode 1 the id travels only as the "presenterId" intent extra and is not written to
      // AppHelper.
      localIntent.putExtra("presenterId", presenterId);
      activity.startActivity(localIntent);
      return;
    default: 
      AppHelper.defaultAlbumName = presenterId;
      Navigation.takePicture(activity, 6);
      return;
    }
  }
  
  @Override
  public final void dismiss() {
    // Every mode ends in the same camera-disabled dialog.
    switch (mode) {
    case 0: 
      activity.showCameraDisabledDialog();
      return;
    case 1: 
      activity.showCameraDisabledDialog();
      return;
    }
    activity.showCameraDisabledDialog();
  }
}
