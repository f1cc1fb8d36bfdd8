/*
 * Tapping opens the all-images downloader through Navigation with the view's context, keeping no
 * state of its own.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class SupportClickListener implements View.OnClickListener {
    
    @Override
    public void onClick(View v) {
        Navigation.openAllImageDownloader(v.getContext());
    }
}
