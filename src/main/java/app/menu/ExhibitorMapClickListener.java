/*
 * Makes the locate-booth action depend on the conference having an exhibitor map image. Without
 * one it shows an unavailable-feature toast; with one it calls onRefresh on the owner's menuMode.
 */
package app.menu;

import android.view.View;
import android.widget.Toast;

import app.util.AppHelper;

final class ExhibitorMapClickListener
    implements android.view.View.OnClickListener
{

    final SecondaryMenuItem owner;

    public void onClick(View view)
    {
        if(!AppHelper.hasText(owner.conference.getConfig().getExMapImage()))
        {
            Toast.makeText(view.getContext(), "This feature unavailable for this conference.", 1).show();
        } else
        {
            // menuMode is only touched when a map image is configured, so it may stay unset for
            // conferences without one.
            owner.menuMode.onRefresh();
        }
    }

    ExhibitorMapClickListener(SecondaryMenuItem secondarymenuitem)
    {
        super();
        owner = secondarymenuitem;
    }
}
