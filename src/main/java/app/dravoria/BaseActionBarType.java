/*
 * Abstract base that holds the conference and a mutable title. It supplies the shared menu
 * visibility rules and item handling that subclasses fall back to through super. Subclasses must
 * supply the menu resource and the up-arrow flag, and may override getTitle, prepareMenu and
 * handleMenuItem.
 */
package app.dravoria;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.UniversalSearchActivity;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedNewFeedActivity;

import app.launcher.ActivityLauncher;
import app.navigation.Navigation;
import app.navigation.NavigationFragment;
import app.scanner.ActionTask;
import app.util.AppHelper;

public abstract class BaseActionBarType {

    protected Conference conference;
    /**
     * Starts as an empty string, so getTitle returns null only after setTitle(null).
     */
    protected String title = "";

    public BaseActionBarType(Conference conference) {
        this.conference = conference;
    }

    public void prepareMenu(Menu menu) {

        // With no conference or no config, the menu is left exactly as inflated.
        if (conference != null && conference.getConfig() != null) {
            // The QR item is hidden unless the poster scanner flag is true and the device has a
            // camera.
            if (!AppHelper.isTrueValue(conference.getConfig().getPosterQRscanner()) || !AppHelper.hasCamera()) {
                MenuItem qr = menu.findItem(R.id.qr);
                if (qr != null) {
                    qr.setVisible(false);
                }
            }

            // Feed and QR exclude each other. Feed off hides the feed item, and feed on hides QR
            // whatever the check above decided. QR therefore shows only when the scanner is on, a
            // camera is present and the feed is off.
            if (!conference.getConfig().getEventJson().getFeedSettings().isOn()) {
                MenuItem a_feed = menu.findItem(R.id.activity_feed);
                if (a_feed != null) {
                    a_feed.setVisible(false);
                }
            } else {
                MenuItem qr = menu.findItem(R.id.qr);
                if (qr != null) {
                    qr.setVisible(false);
                }
            }
            // Search is hidden only when the config disables universal search.
            if (!conference.getConfig().isUniversalSearchEnabled()) {
                MenuItem search = menu.findItem(R.id.universal_search);
                if (search != null) {
                    search.setVisible(false);
                }
            }
        }
    }

    /**
     * Handle the selected menu item.
     *
     * @param context  Context
     * @param menuItem MenuItem
     * @return true to consume the selection
     */
    public boolean handleMenuItem(Context context, MenuItem menuItem) {
        // Items handled here return true. The rest return false so that subclasses and callers can
        // treat them as unhandled.
        switch (menuItem.getItemId()) {
            case R.id.qr:
                // The qr and nav_menu branches cast context to BaseActivity and fail with
                // ClassCastException for any other context.
                BaseActivity bA = (BaseActivity) context;
                new ActionTask(bA, 7).start();
                return true;
            case R.id.nav_menu: {
                // Adds the navigation fragment into navContainerId and puts a back-stack entry
                // under the fragment type's name, so Back removes it. The event ID travels under
                // eventIdExtra.
                FragmentTransaction transaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
                String eventId = conference.getEventId();
                NavigationFragment fragment = new NavigationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("eventIdExtra", eventId);
                fragment.setArguments(bundle);
                FragmentType type = FragmentType.NAVIGATION_FRAG;
                transaction.add(R.id.navContainerId, fragment, type.getName());
                transaction.addToBackStack(type.getName());
                transaction.commit();
                return true;
            }
            case R.id.activity_feed:
                // Opens the feed with "General", null and TRUE.
                context.startActivity(FeedNewFeedActivity.newIntent(context, "General", null, Boolean.TRUE));
                return true;
            case R.id.universal_search:
                ActivityLauncher.launch(context, UniversalSearchActivity.class);
                return true;
            // Opens home and finishes the current activity, which requires context to be an
            // Activity. It still returns false, so the selection is reported as unhandled.
            case android.R.id.home:
                Navigation.openHome(context);
                ((Activity) context).finish();
                return false;
            default:
                return false;
        }
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Callers take the menu to inflate from here.
     */
    public abstract int getMenuResId();

    public abstract boolean showsUpArrow();

    /**
     * Final, so every subclass stores titles the same way. Overrides of getTitle may ignore the
     * stored value, as ActionBarType types 0 and 2 do.
     */
    public final void setTitle(String title) {
        this.title = title;
    }
}
