package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Presentation list: the presentation search with its default listing (option 0).
 */
final class PresentationListClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.openPresentationSearchOption(v.getContext(), 0, null, null);
    }
}
