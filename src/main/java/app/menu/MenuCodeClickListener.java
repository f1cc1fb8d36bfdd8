/*
 * Forwards a tap to the owner's menu controller with the code "77"; it does nothing when no
 * controller is set.
 */
package app.menu;

import android.view.View;

final class MenuCodeClickListener implements View.OnClickListener {
	final SecondaryMenuItem owner;
	
	MenuCodeClickListener(SecondaryMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        if (owner.menuController != null) {
            owner.menuController.onMenuItemSelected("77");
        }
	}
}
