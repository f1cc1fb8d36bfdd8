package app.menu;

import android.view.View;

import app.navigation.Navigation;

/**
 * People list: the people menu (menu 1).
 */
final class PeopleListClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Navigation.openMenu(v.getContext(), 1, null);
    }
}
