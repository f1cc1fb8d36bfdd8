package app.menu;

import android.view.View;

final class MenuTrackClickListener
    implements android.view.View.OnClickListener
{

    final SecondaryMenuItem owner;

    public void onClick(View view)
    {
        // Assumes menuController is set; a null controller throws here.
        owner.menuController.onMenuItemSelected("75");
    }

    MenuTrackClickListener(SecondaryMenuItem secondarymenuitem)
    {
        super();
        owner = secondarymenuitem;
    }
}
