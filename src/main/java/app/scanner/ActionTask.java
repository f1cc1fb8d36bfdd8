package app.scanner;

import androidx.activity.result.ActivityResultLauncher;

import app.permissions.PermissionRequest;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.base.EventActivity;

/**
 * Asks for the camera permission through the activity, then runs the camera action picked by kind:
 * 0 check-in scanner for a presentation, 1 simple scanner for a presenter, 2 picture (request 2),
 * 3 picture into an album (request 7), 4 event QR scanner through a result launcher, 5 lead
 * scanner, 6 login scanner, 7 simple scanner, 8 self check-in scanner for an attendee, anything
 * else a picture into an album (request 6). A refused permission shows the camera-disabled dialog.
 */
public final class ActionTask
{
  static final String[] CAMERA_PERMISSIONS = { "android.permission.CAMERA" };
  
  // Selects which action start() runs once the permission is granted.
  public final int kind;
  final BaseActivity activity;
  final EventActivity eventActivity;
  // Presentation, presenter or account id, or an album name, depending on kind.
  final String id;
  final String checkInRule;
  final ActivityResultLauncher launcher;
  
  /**
   * Kinds 2, 5, 6 and 7: a picture or one of the scanner screens.
   */
  public ActionTask(BaseActivity paramBaseActivity, int paramInt) {
    kind = paramInt;
    activity = paramBaseActivity;
    eventActivity = null;
    id = null;
    checkInRule = null;
    launcher = null;
  }
  
  /**
   * Kinds 1, 3 and 9: the simple scanner for a presenter id, or a picture into the named album.
   */
  public ActionTask(int paramInt, BaseActivity paramBaseActivity, String paramString) {
    kind = paramInt;
    activity = paramBaseActivity;
    eventActivity = null;
    id = paramString;
    checkInRule = null;
    launcher = null;
  }
  
  /**
   * Kinds 0 and 8: the check-in scanner for a presentation (0) or an attendee (8).
   */
  public ActionTask(BaseActivity paramBaseActivity, String paramString1, String paramString2, int paramInt) {
    kind = paramInt;
    activity = paramBaseActivity;
    eventActivity = null;
    id = paramString1;
    checkInRule = paramString2;
    launcher = null;
  }
  
  /**
   * Kind 4: the event QR scanner, started through the given result launcher.
   */
  public ActionTask(EventActivity paramEventActivity, ActivityResultLauncher paramActivityResultLauncher) {
    kind = 4;
    activity = null;
    eventActivity = paramEventActivity;
    id = null;
    checkInRule = null;
    launcher = paramActivityResultLauncher;
  }
  
  public final void start() {
    switch (kind) {
    case 4: 
      eventActivity.requestPermissions(CAMERA_PERMISSIONS, new QrScanAction(eventActivity, launcher));
      return;
    }
    new PermissionRequest(activity, CAMERA_PERMISSIONS, createAction()).request();
  }
  
  private ScanAction createAction() {
    switch (kind) {
    case 0: 
      return new CheckInScanAction(activity, id, checkInRule, 0);
    case 1: 
      return new SimpleScanAction(1, activity, id);
    case 2: 
      return new ScannerChoiceAction(activity, 0);
    case 3: 
      return new SimpleScanAction(0, activity, id);
    case 5: 
      return new ScannerChoiceAction(activity, 1);
    case 6: 
      return new ScannerChoiceAction(activity, 2);
    case 7: 
      return new ScannerChoiceAction(activity, 3);
    case 8: 
      return new CheckInScanAction(activity, id, checkInRule, 1);
    default: 
      return new SimpleScanAction(2, activity, id);
    }
  }
}
