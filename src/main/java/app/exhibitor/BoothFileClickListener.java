/*
 * Opens the current booth's file link through Navigation.openLink. It reads fragment.booth at tap
 * time, so a booth reloaded after an activity result is used.
 */
package app.exhibitor;

import android.view.View;

import app.navigation.Navigation;

final class BoothFileClickListener implements View.OnClickListener {
    final BoothDetailFragment fragment;

    BoothFileClickListener(BoothDetailFragment fragment0) {
        super();
        this.fragment = fragment0;
    }

    @Override
    public void onClick(View view) {
        BoothDetailFragment f = this.fragment;
        Navigation.openLink(f.getActivity(), f.booth.getBoothFile());
    }
}
