/*
 * Starts an email to the first contact source the owning item holds, checked in a fixed order:
 * presenter, share target, poster presenter data, then the menu controller.
 */
package app.menu;

import android.view.View;

import com.velnevio.eventsatfmi.R;
import app.util.AppHelper;

final class EmailClickListener implements View.OnClickListener {
	final ContactMenuItem owner;
	
	EmailClickListener(ContactMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		ContactMenuItem item = owner;
		
		// The first non-null source wins. A presenter without an email gets a toast instead, and
		// if all four sources are null the tap does nothing.
		if (item.presenter != null) {
			if (item.presenter.hasEmail()) {
				// Both text arguments are empty strings; the presenter's address is the only
				// recipient.
				AppHelper.sendTextEmail(v.getContext(),
						"",
						"",
						new String[] {item.presenter.getEmail()});
			} else {
				AppHelper.showToast(v.getContext(),
						v.getContext().getString(R.string.email_unavailable_for_person));
			}
		} else if (item.shareTarget != null) {
			String email = item.shareTarget.getEmail();
			ContactMenuItem.sendEmail(v.getContext(), email);
		} else if (item.posterPresenterData != null) {
			String email = item.posterPresenterData.getEmail();
			ContactMenuItem.sendEmail(v.getContext(), email);
		} else if (item.menuController != null) {
			// With no contact data, the selection goes to the controller under the code "36".
			item.menuController.onMenuItemSelected("36");
		}
	}
}
