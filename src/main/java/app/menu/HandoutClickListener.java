package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Handout: opens the presentation's PDF handout (the item is locked without PDF access).
 */
final class HandoutClickListener implements View.OnClickListener {
    final SecondaryMenuItem owner;

    HandoutClickListener(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Navigation.openLink(v.getContext(), owner.presentation.getPDFUrl());
    }
}
