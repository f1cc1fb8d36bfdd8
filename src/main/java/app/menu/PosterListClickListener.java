package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Poster list: the poster search with its default listing (option 0).
 */
final class PosterListClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.openPosterSearchOption(v.getContext(), 0);
    }
}
