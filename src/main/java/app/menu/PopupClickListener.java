/*
 * Shows an HTML popup built from the owner menu button's style, title and body, using the
 * conference config. menuButton and conference must both be set before a tap.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class PopupClickListener implements View.OnClickListener {
    final SecondaryMenuItem owner;

    PopupClickListener(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Navigation.showHtml(v.getContext(), owner.menuButton.getPopUpStyle(),
                owner.menuButton.getPopUpTitle(), owner.menuButton.getPopUpBody(),
                owner.conference.getConfig());
    }
}
