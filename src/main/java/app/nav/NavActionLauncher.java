/*
 * Runs one of nine drawer actions chosen by the id given at construction, either by starting an
 * activity directly or by delegating to Navigation. NavItemDefault, NavItemSearch and the
 * NavItemTypeTwo to NavItemFive classes each share one static instance, with ids 0 to 5.
 */
package app.nav;

import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.navigation.FragmentCallback;
import app.navigation.Navigation;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.todos.TodoDetailActivity;
import com.velnevio.mydefaultpname.todos.TodoIntentService;
import com.velnevio.mydefaultpname.todos.TodoSearchActivity;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;

final class NavActionLauncher implements FragmentCallback {
    public final int actionId;

    public NavActionLauncher(int i) {
        this.actionId = i;
    }

    @Override // app.navigation.FragmentCallback
    public final void onFragment(final FragmentActivity activity) {
        switch (this.actionId) {
            // The saved event and client ids are reset to "-1" and caches are cleared before the
            // stack is torn down. finishAffinity then finishes this activity and the ones below it
            // in the task that share its affinity. The Janus load screen is started from the
            // finishing activity.
            case 0:
                AppHelper.saveStringPref("loadedEventID", "-1");
                AppHelper.saveStringPref("loadedClientID", "-1");
                EventScribeApplication.clearCaches();
                ActivityCompat.finishAffinity(activity);
                Navigation.openJanusLoad(activity);
                return;
            case 1:
                Navigation.openExhibitorMap(activity);
                return;
            case 2:
                Navigation.openMessageSearch(activity);
                return;
            case 3:
                activity.startActivity(new Intent(activity, EventInfoActivity.class));
                return;
            case 4:
                Navigation.openMyScheduleSearch(activity);
                return;
            case 5:
                activity.startActivity(new Intent(activity, NewsSearchActivity.class));
                return;
            case 6:
                int i = TodoDetailActivity.DEFAULT_PRIORITY;
                Intent intent = new Intent(activity, TodoDetailActivity.class);
                intent.putExtra("todo", (String) null);
                activity.startActivity(intent);
                return;
            case 7:
                String appEventID = EventScribeApplication.getConfigInfo().getAppEventID();
                Intent intent2 = new Intent(activity, TodoIntentService.class);
                intent2.putExtra("eventId", appEventID);
                ContextCompat.startForegroundService(activity, intent2);
                int i2 = TodoSearchActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, TodoSearchActivity.class));
                return;
            default:
                // Id 8 and any other value reach this default and open the tutorial with
                // "justFinish" set to true.
                int i3 = TutorialActivity.FIRST_INDEX;
                Intent intent3 = new Intent(activity, TutorialActivity.class);
                intent3.putExtra("justFinish", true);
                activity.startActivity(intent3);
                return;
        }
    }
}
