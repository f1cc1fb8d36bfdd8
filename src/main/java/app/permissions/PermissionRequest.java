package app.permissions;

import com.velnevio.mydefaultpname.base.BaseActivity;

import app.scanner.ScanAction;

/**
 * A runtime permission request made through a {@link BaseActivity}: {@link #request()} runs the
 * action at once when every permission is already granted, and otherwise asks the user, after
 * which the activity calls the action's launch (granted) or dismiss (denied).
 */
public class PermissionRequest {

	private final BaseActivity activity;
	private final String[] permissions;
	private final ScanAction action;

	public PermissionRequest(BaseActivity activity, String[] permissions, ScanAction action) {
		this.activity = activity;
		this.permissions = permissions;
		this.action = action;
	}

	public final void request() {
		activity.requestPermissions(permissions, action);
	}
}
