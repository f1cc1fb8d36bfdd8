/*
 * Carries out drawer actions that need the tapped item, chosen by an id fixed at construction. The
 * item supplies link, account, conference or support data, so ids 2, 4 and 5 need a LinkItem and
 * the default needs a SupportItem.
 */
package app.nav;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentCallback;
import app.navigation.Navigation;
import app.scanner.StoragePermissionRequest;
import app.util.AppHelper;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;

final class NavItemAction implements FragmentCallback {
    public final int actionId;
    final NavItem item;

    public NavItemAction(NavItem navItem, int i) {
        this.actionId = i;
        this.item = navItem;
    }

    @Override // app.navigation.FragmentCallback
    public final void onFragment(FragmentActivity activity) {
        switch (this.actionId) {
            case 0:
                Navigation.openAttendeeProfile(activity, true);
                return;
            case 1:
                Navigation.openExhibitorMap(activity);
                return;
            case 2:
                // The activity must be a BaseActivity, and the DownloadAction built here is handed
                // to the storage permission request.
                StoragePermissionRequest.create((BaseActivity) activity, new DownloadAction(this, activity)).request();
                return;
            case 3:
                MeetingActivity.launch(activity, null);
                return;
            case 4:
                NavItem navItem = this.item;
                // The account key, event id and client id fill the three %s slots in that order.
                // String.format prints a null value as the text "null".
                Navigation.openLink(activity, String.format("https://www.conference-host.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s", ((LinkItem) navItem).account.getAccountKey(), ((LinkItem) navItem).account.getAccountEventID(), ((LinkItem) navItem).account.getAccountClientID()));
                return;
            case 5:
                // While lead sync is running, a wait popup is shown with FLAG_ACTIVITY_NEW_TASK
                // and the refresh is skipped.
                if (AppHelper.isLeadSyncRunning(activity)) {
                    Intent createIntent = PopupActivity.createIntent(activity, activity.getString(R.string.please_wait), activity.getString(R.string.lead_pushing_alert_msg));
                    createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(createIntent);
                    return;
                }
                // Otherwise the code queues background event-info work for the conference's event
                // id, tells the user with a toast, then loads that conference. Both calls use the
                // application context.
                Navigation.enqueueEventInfoWork(activity.getApplicationContext(), ((LinkItem) this.item).conference.getEventId());
                AppHelper.showToast(activity, "Event Data is being updated in the background.");
                Navigation.loadConference(activity.getApplicationContext(), ((LinkItem) this.item).conference);
                return;
            default:
                // Id 6 and any other value build the support URL from the item's eventId and aid.
                NavItem navItem2 = this.item;
                Navigation.openUrl(activity, String.format("https://www.conference-host.example/app/support/index.asp?EventID=%s&aid=%s", ((SupportItem) navItem2).eventId, ((SupportItem) navItem2).aid));
                return;
        }
    }
}
