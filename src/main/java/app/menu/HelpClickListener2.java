/*
 * Click handler that opens the my-schedule search screen from the clicked view's context.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class HelpClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Navigation.openMyScheduleSearch(v.getContext());
    }
}
