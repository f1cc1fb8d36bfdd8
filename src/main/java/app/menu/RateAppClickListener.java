package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Rate app: opens this app's store page.
 */
final class RateAppClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.openAppStore(v.getContext(), v.getContext().getPackageName());
    }
}
