/*
 * Forwards a click to the owning conference item's menu controller as the selection with code
 * "76".
 */
package app.menu;

import android.view.View;

final class Action76Click implements View.OnClickListener {
    final ConferenceMenuItem owner;

    Action76Click(ConferenceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no menuController is set.
        if (owner.menuController != null) {
            owner.menuController.onMenuItemSelected("76");
        }
    }
}
