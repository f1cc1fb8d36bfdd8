/*
 * Handles a click on a secondary menu item that opens the booth speaker screen. When the owner
 * reports itself locked, it shows an alert saying the organization has no contacts, with an OK
 * button wired to DismissClickListener. Otherwise it puts the owner's booth into a Bundle and asks
 * IntentFactory for a BOOTH_SPEAKER intent, which it starts from the clicked view's context.
 */
package app.menu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity;
import app.companion.ActivityCompanion;
import app.intent.IntentFactory;
import app.ui.DismissClickListener;

final class BoothSpeakerClick implements View.OnClickListener {
    final SecondaryMenuItem owner;

    BoothSpeakerClick(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The lock state comes from the owner's own isLocked rules, so a locked item is still
        // clickable and only explains itself here.
        if (owner.isLocked()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setTitle("Contact Issue");
            builder.setMessage("No contacts for this organization");
            builder.setPositiveButton(v.getResources().getString(R.string.button_ok), new DismissClickListener(1));
            builder.show();
        } else {
            Bundle b = new Bundle();
            // Picks a display activity's companion; the result is not used.
            switch (BoothSpeakerDisplayActivity.Companion.kind) {
                case 21:
                    break;
                default:
                    {
                        ActivityCompanion staffCompanion = ExhibitorStaffDisplayActivity.Companion;
                        break;
                    }
            }
            // The booth travels as a Serializable under the key "booth"; if the owner has no
            // booth, the bundle carries null under that key.
            b.putSerializable("booth", owner.booth);
            v.getContext().startActivity(IntentFactory.createIntent(v.getContext(), ActivityType.BOOTH_SPEAKER, b));
        }
    }
}
