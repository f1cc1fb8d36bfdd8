/*
 * Handles the event-data sync entry. While a lead sync is running, it shows a please-wait popup.
 * Otherwise it queues background event-info work for the conference, announces this with a toast
 * and reloads the conference.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import app.navigation.Navigation;
import app.util.AppHelper;

final class LeadSyncClickListener implements View.OnClickListener {
    final ConferenceMenuItem owner;

    LeadSyncClickListener(ConferenceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        Context context = v.getContext();
        if (AppHelper.isLeadSyncRunning(context)) {
            Intent intent = PopupActivity.createIntent(context, context.getString(R.string.please_wait), context.getString(R.string.lead_pushing_alert_msg));
            // FLAG_ACTIVITY_NEW_TASK lets the popup start even when the view's context is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // The work is queued under the conference's event id, and the reload below runs right
            // after without waiting for it.
            Navigation.enqueueEventInfoWork(v.getContext(), owner.conference.getEventId());
            Toast.makeText(v.getContext(), "Event Data is being updated in the background.", Toast.LENGTH_LONG).show();
            Navigation.loadConference(v.getContext(), owner.conference);
        }
    }
}
