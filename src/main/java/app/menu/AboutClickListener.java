/*
 * On any tap, opens the home screen through Navigation using the tapped view's context, with no
 * owner item or state.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class AboutClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        Navigation.openHome(view.getContext());
    }

    AboutClickListener()
    {
        super();
    }
}
