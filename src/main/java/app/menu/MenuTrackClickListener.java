/*
 * Forwards a tap to the owner's menu controller as selection code "75".
 */
package app.menu;

import android.view.View;

final class MenuTrackClickListener
    implements android.view.View.OnClickListener
{

    final SecondaryMenuItem owner;

    public void onClick(View view)
    {
        // Does nothing when no menuController is set.
        if (owner.menuController != null)
        {
            // The same controller gets other string codes from sibling listeners, such as "60",
            // "37" and "39", so each code must stay distinct.
            owner.menuController.onMenuItemSelected("75");
        }
    }

    MenuTrackClickListener(SecondaryMenuItem secondarymenuitem)
    {
        super();
        owner = secondarymenuitem;
    }
}
