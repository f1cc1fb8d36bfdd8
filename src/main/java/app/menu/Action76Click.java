package app.menu;

import android.view.View;

final class Action76Click implements View.OnClickListener {
    final ConferenceMenuItem owner;

    Action76Click(ConferenceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Requires menuController to be set; there is no fallback path.
        owner.menuController.onMenuItemSelected("76");
    }
}
