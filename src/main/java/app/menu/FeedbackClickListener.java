/*
 * On tap, opens the image downloader through Navigation using the tapped view's context.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class FeedbackClickListener implements View.OnClickListener {
    
    @Override
    public void onClick(View v) {
        Navigation.openImageDownloader(v.getContext());
    }
}
