package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Booth list: the booth names menu (menu 6).
 */
final class BoothListClickListener implements View.OnClickListener {
    final SecondaryMenuItem owner;

    BoothListClickListener(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Navigation.openMenu(v.getContext(), 6, null);
    }
}
