package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Posters: the poster menu (menu 3).
 */
final class PostersClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.openPosterMenu(v.getContext(), 3, null);
    }
}
