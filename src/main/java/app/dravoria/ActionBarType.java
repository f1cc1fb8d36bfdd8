/*
 * Legacy action bar keyed by type: it chooses the title, the menu resource and the item handling,
 * and it always shows the up arrow. Type 1 also hides the send-info item when the config turns it
 * off. The v2 subclasses override only getMenuResId, so they keep the type-based title and
 * handling passed through this constructor.
 */
package app.dravoria;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import app.navigation.Navigation;
import app.util.AppHelper;

/**
 * Non-final only so that subclasses can swap the menu resource. The title, preparation, handling
 * and up-arrow methods are final.
 */
public class ActionBarType extends BaseActionBarType {
    public final int type;

    @Override
    public final String getTitle() {
        // Type 0 shows the localized about string and type 2 an empty title. Every other type uses
        // the stored title.
        if (this.type == 0) {
            return EventScribeApplication.getInstance().getString(R.string.about_es);
        } else if (this.type != 2) {
            return this.title;
        } else {
            return "";
        }
    }

    @Override
    public final void prepareMenu(Menu menu) {
        // Every type runs the base preparation. Type 1 also hides sendInfo, but only when a config
        // exists and it disables exhibitor send info. With a null config the item stays visible.
        if (this.type != 1) {
            super.prepareMenu(menu);
            return;
        }
        super.prepareMenu(menu);
        if (this.conference.getConfig() != null && !this.conference.getConfig().showExhibitorSendInfo()) {
            MenuItem findItem = menu.findItem(R.id.sendInfo);
            if (findItem != null) {
                findItem.setVisible(false);
            }
        }
    }

    @Override
    public final boolean handleMenuItem(Context context, MenuItem menuItem) {
        // Type 0 handles the website and email items itself. Any other item falls through to base
        // handling.
        if (this.type == 0) {
            int itemId = menuItem.getItemId();
            if (itemId == R.id.website) {
                // Opens the link with the application instance rather than the passed context.
                Navigation.openLink(EventScribeApplication.getInstance(), "http://www.confapp.example");
                return true;
            } else if (itemId != R.id.email) {
                return super.handleMenuItem(context, menuItem);
            } else {
                // Sends a fixed subject and a null body to the recipient taken from the
                // to_support_email string resource.
                AppHelper.sendTextEmail(context, "ConfApp feedback for Android device", null, new String[]{EventScribeApplication.getInstance().getString(R.string.to_support_email)});
                return true;
            }
        } else if (this.type != 2) {
            switch (this.type) {
                case 3:
                    menuItem.getItemId();
                    break;
                case 4:
                    menuItem.getItemId();
                    break;
                case 6:
                    menuItem.getItemId();
                    break;
            }
            // Every type other than 0 and 2 ends in base handling.
            return super.handleMenuItem(context, menuItem);
        } else if (menuItem.getItemId() != R.id.settings) {
            return super.handleMenuItem(context, menuItem);
        } else {
            Navigation.openSettings(context, 0);
            return true;
        }
    }

    @Override
    public int getMenuResId() {
        // Example: type 5 gives standard_menu, while type 7, which the factory builds for code 21,
        // or any other unlisted value gives tweet.
        switch (this.type) {
            case 0:
                return R.menu.about_app;
            case 1:
                return R.menu.booth_display;
            case 2:
                return R.menu.home;
            case 3:
                return R.menu.news_traversal_menu;
            case 4:
                return R.menu.share;
            case 5:
                return R.menu.standard_menu;
            case 6:
                return R.menu.traversal_menu;
            default:
                return R.menu.tweet;
        }
    }

    @Override
    public final boolean showsUpArrow() {
        return true;
    }

    /**
     * type fixes all later behavior. Subclasses pass their own fixed value here.
     */
    public ActionBarType(int i, Conference conference) {
        super(conference);
        this.type = i;
    }
}
