package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Authors: the authors menu (menu 23).
 */
final class SpeakerBiosClickListener implements View.OnClickListener {
    final SecondaryMenuItem owner;

    SpeakerBiosClickListener(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Navigation.openMenu(v.getContext(), 23, null);
    }
}
