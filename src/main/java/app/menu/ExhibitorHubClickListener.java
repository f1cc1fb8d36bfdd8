/*
 * Handles a tap on the expo hall entry. It hands code "60" to the owner's menu controller when one
 * exists, and otherwise opens the exhibitor map screen.
 */
package app.menu;

import android.view.View;

import app.navigation.Navigation;

final class ExhibitorHubClickListener
    implements android.view.View.OnClickListener
{

    final SecondaryMenuItem owner;

    public void onClick(View view)
    {
        com.velnevio.mydefaultpname.menu.MenuSelectionListener menuselectionlistener = owner.menuController;
        if(menuselectionlistener != null)
        {
            owner.menuController.onMenuItemSelected("60");
        } else
        if(!owner.sourceId.equals("ExpoHub"))
        {
            Navigation.openExhibitorMap(view.getContext());
            return;
        }
    }

    ExhibitorHubClickListener(SecondaryMenuItem secondarymenuitem)
    {
        super();
        owner = secondarymenuitem;
    }
}
