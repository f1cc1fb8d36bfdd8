/*
 * Click handler for its owning secondary menu item: passes selection key "58" to the owner's menu
 * controller when one is set, otherwise opens booth search.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class ContactClickListener implements View.OnClickListener {
    final SecondaryMenuItem owner;
    ContactClickListener(SecondaryMenuItem owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (owner.menuController != null) {
            owner.menuController.onMenuItemSelected("58");

        } else {
            // Reached only when the owner has no menu controller.
            Navigation.openBoothSearch(v.getContext(), 3, null);
        }
    }
}
