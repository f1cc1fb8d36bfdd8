package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * Social: the social links menu (menu 14).
 */
final class SocialClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.openMenu(v.getContext(), 14, null);
    }
}
