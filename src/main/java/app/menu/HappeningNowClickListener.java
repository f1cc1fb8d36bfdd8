package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Happening now: the presentation search in its "happening now" mode (5).
 */
final class HappeningNowClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.openPresentationSearchOption(v.getContext(), 5, null, null);
    }
}
