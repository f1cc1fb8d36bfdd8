/*
 * Dialog button listener whose behavior is picked by the id given at construction. Each id
 * dismisses the dialog except 2, which returns without calling dismiss.
 */
package app.ui;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity;
import com.velnevio.mydefaultpname.architecture.ui.feature.userlist.UserListActivity;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	public final int id;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Ids outside 0 to 5 fall to default and dismiss; for example id 7 behaves like id 0.
		switch (this.id) {
			case 0:
				dialog.dismiss();
				return;
			case 1:
				int defaultPage = SlideShowActivity.DEFAULT_OPTION;
				dialog.dismiss();
				return;
			case 2:
				int noFlag = AppUserDetailsActivity.NO_FLAG;
				return;
			case 3:
				dialog.dismiss();
				return;
			case 4:
				int startPage = UserListActivity.START_PAGE;
				dialog.dismiss();
				return;
			case 5:
				int sortMode = JanusSettingsFragment.DEFAULT_SORT_MODE;
				dialog.dismiss();
				return;
			default:
				dialog.dismiss();
		}
	}

	public DismissClickListener(int i) {
		this.id = i;
	}
}
