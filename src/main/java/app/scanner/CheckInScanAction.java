/*
 * Holds the presentation id, check-in option and calling activity so that a check-in scan can be
 * started later. Calling launch() opens the check-in scanner, and calling dismiss() shows the
 * activity's camera-disabled dialog instead.
 */
package app.scanner;

import android.content.Intent;

import app.navigation.Navigation;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;

final class CheckInScanAction implements ScanAction {
  // 0 opens the check-in scanner directly, anything else goes through Navigation.
  public final int mode;
  final String presentationId;
  final String checkInOption;
  final BaseActivity activity;
  
  /**
   * The constructor's argument order differs from the field order: activity, presentation id,
   * check-in option, then mode.
   */
  public CheckInScanAction(BaseActivity paramBaseActivity, String paramString1, String paramString2, int paramInt) {
    mode = paramInt;
    activity = paramBaseActivity;
    presentationId = paramString1;
    checkInOption = paramString2;
  }
  
  @Override
  public final int getKind() {
    return 1;
  }
  
  @Override
  public final void launch() {
    // Fields are copied to locals once so that both branches pass the same three values.
    BaseActivity localBaseActivity = activity;
    String str1 = presentationId;
    String str2 = checkInOption;
    switch (mode) {
    case 0: 
      Intent localIntent = new Intent(localBaseActivity, CheckInScannerActivity.class);
      localIntent.putExtra("titleExtra", localBaseActivity.getString(R.string.attendee_check_in_scanner));
      localIntent.putExtra("presentationIDExtra", str1);
      localIntent.putExtra("checkInOption", str2);
      // This path always sends check-in mode 0, whatever value the mode field has.
      localIntent.putExtra("checkInMode", 0);
      localBaseActivity.startActivity(localIntent);
      return;
    }
    // Any mode other than 0 reaches this call, including negative values, and only the id and
    // option are passed on.
    Navigation.openCheckInScanner(localBaseActivity, str1, str2);
  }
  
  @Override
  public final void dismiss() {
    // This ignores mode.
    activity.showCameraDisabledDialog();
  }
}
