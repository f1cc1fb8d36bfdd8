/*
 * Opens the current booth's company Twitter link through Navigation.openLink, reading
 * fragment.booth at the moment of the tap.
 */
package app.exhibitor;

import android.view.View;

import app.navigation.Navigation;

final class TwitterClickListener implements View.OnClickListener {
    final BoothDetailFragment fragment;

    TwitterClickListener(BoothDetailFragment fragment0) {
        super();
        this.fragment = fragment0;
    }

    @Override
    public void onClick(View view) {
        BoothDetailFragment f = this.fragment;
        Navigation.openLink(f.getActivity(), f.booth.getCompanyTwitter());
    }
}
