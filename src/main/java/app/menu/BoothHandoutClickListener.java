package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Poster handout: opens the handout of the item's poster.
 */
final class BoothHandoutClickListener implements View.OnClickListener {
    final ConferenceMenuItem owner;

    BoothHandoutClickListener(ConferenceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Navigation.openUrl(v.getContext(), owner.poster.getHandout());
    }
}
