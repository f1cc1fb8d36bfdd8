/*
 * Click handler for the messages item: passes selection key "19" to the owner's menu controller
 * when one is set, otherwise opens message search.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class MessageClickListener implements View.OnClickListener {

    final ContactMenuItem owner;

    MessageClickListener(ContactMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.menuController != null) {
            owner.menuController.onMenuItemSelected("19");
        } else {
            Navigation.openMessageSearch(v.getContext());
        }
    }
}
