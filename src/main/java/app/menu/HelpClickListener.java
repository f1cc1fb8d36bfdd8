/*
 * Tapping opens the image downloader through Navigation with the view's context; the listener
 * keeps no state.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class HelpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Navigation.openImageDownloader(v.getContext());
    }
}
