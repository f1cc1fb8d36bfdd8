/*
 * Starts the exhibitor map activity from the owner's activity with the exhibitor map fragment
 * requested. It then posts a MapOpenedEvent on the default EventBus.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import app.exhibitor.MapOpenedEvent;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import org.greenrobot.eventbus.EventBus;

final class ExhibitorMapActivityClickListener
    implements android.view.View.OnClickListener
{

    final SecondaryMenuItem owner;

    public void onClick(View view)
    {
        Intent intent = new Intent(owner.activity, ExhibitorMapActivity.class);
        intent.addFlags(0x10000000);
        int version = ExhibitorMapActivity.DEFAULT_MODE;
        // Passes the exhibitor map fragment type's name under the OPENFRAGMENTEXTRA key for the
        // started activity to read.
        intent.putExtra("OPENFRAGMENTEXTRA", FragmentType.EXHIBITOR_MAP.getName());
        owner.activity.startActivity(intent);
        // The event is posted after startActivity returns, so subscribers hear of it once the
        // launch is requested, not once the screen is shown.
        EventBus.getDefault().post(new MapOpenedEvent());
    }

    ExhibitorMapActivityClickListener(SecondaryMenuItem secondarymenuitem)
    {
        super();
        owner = secondarymenuitem;
    }
}
