/*
 * Opens a people or speaker search screen for the drawer entry it is attached to, chosen by the id
 * fixed at construction. One class covers several entries that differ only by that id.
 */
package app.nav;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentCallback;
import app.navigation.Navigation;

import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberSearchActivity;
import com.velnevio.mydefaultpname.galnomex.ui.SearchWhoActivity;

final class SearchLauncher implements FragmentCallback {
    public final int actionId;

    public SearchLauncher(int i) {
        this.actionId = i;
    }

    @Override // app.navigation.FragmentCallback
    public final void onFragment(FragmentActivity activity) {
        // Id 0 starts BrowsePresentationSpeakersActivity and 1 opens poster speakers through
        // Navigation. Ids 2 to 4 start AppUserSearchActivity, AttendeeSearchActivity and
        // SearchWhoActivity. Id 5 or any other value starts TeamMemberSearchActivity.
        switch (this.actionId) {
            case 0:
                activity.startActivity(new Intent(activity, BrowsePresentationSpeakersActivity.class));
                return;
            case 1:
                Navigation.openPosterSpeakers(activity);
                return;
            case 2:
                activity.startActivity(new Intent(activity, AppUserSearchActivity.class));
                return;
            case 3:
                activity.startActivity(new Intent(activity, AttendeeSearchActivity.class));
                return;
            case 4:
                activity.startActivity(new Intent(activity, SearchWhoActivity.class));
                return;
            default:
                int i = TeamMemberSearchActivity.DEFAULT_INDEX;
                activity.startActivity(new Intent(activity, TeamMemberSearchActivity.class));
                return;
        }
    }
}
