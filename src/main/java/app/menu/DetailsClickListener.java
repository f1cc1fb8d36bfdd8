/*
 * Opens the poster details screen for the contact item's poster and account when tapped.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class DetailsClickListener implements View.OnClickListener {
    final ContactMenuItem owner;

    DetailsClickListener(ContactMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Navigation.showPoster(v.getContext(), owner.poster, owner.account);
    }
}
