/*
 * Opens the share flow for the owner's Shareable, which MenuItemBase.createView copied from its
 * MenuState.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class ShareClick implements View.OnClickListener {
    final ConfiguredMenuItem owner;

    ShareClick(ConfiguredMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Navigation.openShareable(v.getContext(), owner.shareable);
    }
}
