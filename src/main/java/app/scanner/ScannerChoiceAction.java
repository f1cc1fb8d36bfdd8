/*
 * Chooses one of four scanner entry points from an integer mode fixed at construction. Calling
 * launch() starts the chosen screen or flow from the stored activity, and calling dismiss() shows
 * the camera-disabled dialog.
 */
package app.scanner;

import android.content.Intent;

import app.navigation.Navigation;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerPresenter;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;

final class ScannerChoiceAction implements ScanAction {
  // Selects which scanner screen launch() opens.
  public final int mode;
  final BaseActivity activity;
  
  public ScannerChoiceAction(BaseActivity paramBaseActivity, int paramInt) {
    mode = paramInt;
    activity = paramBaseActivity;
  }
  
  @Override
  public final int getKind() {
    return 1;
  }
  
  @Override
  public final void launch() {
    // Mode 0 takes a picture with code 2, mode 1 starts the lead scanner presenter, mode 2 opens
    // the login scanner, and any other value opens the simple scanner.
    switch (mode) {
    case 0: 
      Navigation.takePicture(activity, 2);
      return;
    case 1: 
      // A new presenter is built on each launch and is not kept in any field.
      new LeadScannerPresenter(activity).observeViewModel();
      return;
    case 2: 
      activity.startActivity(new Intent(activity, LoginScannerActivity.class));
      return;
    }
    Navigation.openSimpleScanner(activity);
  }
  
  @Override
  public final void dismiss() {
    activity.showCameraDisabledDialog();
  }
}
