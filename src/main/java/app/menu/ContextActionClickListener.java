package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Download all posters: the image downloader in its poster mode (2).
 */
final class ContextActionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.openAllImageDownloader(v.getContext());
    }
}
