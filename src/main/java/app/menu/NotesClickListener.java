/*
 * On any tap, opens the message search screen through Navigation, needing no owner item or state.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class NotesClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        Navigation.openMessageSearch(view.getContext());
    }

    NotesClickListener()
    {
        super();
    }
}
