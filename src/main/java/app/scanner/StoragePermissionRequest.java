/*
 * Builds a permission request for external-storage read and write access and passes the given scan
 * action to the base PermissionRequest.
 */
package app.scanner;

import app.permissions.PermissionRequest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class StoragePermissionRequest
  extends PermissionRequest
{
  public static final String[] STORAGE_PERMISSIONS = { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" };
  
  private StoragePermissionRequest(BaseActivity paramBaseActivity, String[] paramArrayOfString, ScanAction paramScanAction) {
    super(paramBaseActivity, paramArrayOfString, paramScanAction);
  }
  
  /**
   * The constructor is private, so this factory is the only way to build one, and it always pairs
   * the action with STORAGE_PERMISSIONS.
   */
  public static StoragePermissionRequest create(BaseActivity paramBaseActivity, ScanAction paramScanAction) {
    return new StoragePermissionRequest(paramBaseActivity, STORAGE_PERMISSIONS, paramScanAction);
  }
}
