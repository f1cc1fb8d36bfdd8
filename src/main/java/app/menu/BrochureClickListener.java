package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Brochure: opens the booth's brochure file.
 */
final class BrochureClickListener implements View.OnClickListener {
    final SecondaryMenuItem owner;

    BrochureClickListener(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Navigation.openUrl(v.getContext(), owner.booth.getBoothFile());
    }
}
