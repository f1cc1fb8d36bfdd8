package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Home: goes to the home screen.
 */
final class OpenFeatureClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.openHome(v.getContext());
    }
}
