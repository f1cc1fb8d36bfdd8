/*
 * Maps one integer type to the title, menu resource, up-arrow flag, menu preparation and item
 * handling of a single action bar. Every override branches on type. Types 0, 1, 3 and 4 have their
 * own menus and show the up arrow. Any other type gets null_menu and no up arrow, and falls back
 * to the stored title or to BaseActionBarType handling.
 */
package app.dravoria;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;

import app.launcher.ActivityLauncher;
import app.navigation.Navigation;

public final class ActionBarConfig extends BaseActionBarType {
    public final int type;

    @Override
    public final String getTitle() {
        int i = this.type;
        if (i == 0) {
            return this.title;
        }
        if (i != 1) {
            // Type 3 gets the localized send-information string and type 4 an empty title. Any
            // other type, such as 2, gets the stored title.
            return i != 3 ? i != 4 ? this.title : "" : EventScribeApplication.getInstance().getString(R.string.send_me_information);
        }
        return this.title;
    }

    @Override
    public final boolean handleMenuItem(Context context, MenuItem menuItem) {
        int i = this.type;
        // Types 0 and 1 return without reaching base handling, so they consume only their own
        // items. Type 2 consumes nothing, and types 3 and above delegate to the base class.
        if (i == 0) {
            if (menuItem.getItemId() == R.id.settings) {
                // Settings opens with argument 1, while ActionBarType type 2 passes 0.
                Navigation.openSettings(context, 1);
                return true;
            }
            return false;
        } else if (i == 1) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.manage_content) {
                ActivityLauncher.launch(context, SearchContentAppsActivity.class);
                return true;
            } else if (itemId == R.id.settings) {
                Navigation.openSettings(context, 1);
                return true;
            }
            return false;
        } else if (i == 2) {
            return false;
        }
        return super.handleMenuItem(context, menuItem);
    }

    @Override
    public final int getMenuResId() {
        int i = this.type;
        if (i != 0) {
            // Example: type 1 gives container_select_menu, type 3 gives send_exhibitor_info, and
            // type 2 or 5 gives null_menu.
            return i != 1 ? i != 3 ? i != 4 ? R.menu.null_menu : R.menu.send_message : R.menu.send_exhibitor_info : R.menu.container_select_menu;
        }
        return R.menu.container_search_menu;
    }

    @Override
    public final boolean showsUpArrow() {
        int i = this.type;
        return i == 0 || i == 1 || i == 3 || i == 4;
    }

    public ActionBarConfig(int i, Conference conference) {
        super(conference);
        this.type = i;
    }

    @Override
    public final void prepareMenu(Menu menu) {
        int i = this.type;
        // Types 0 and 1 skip the base visibility rules for the QR, feed and search items, so those
        // items stay as inflated.
        if (i != 0 && i != 1) {
            super.prepareMenu(menu);
        }
    }
}
