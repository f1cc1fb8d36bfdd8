/*
 * Turns a screen-level type code into a concrete BaseActionBarType. Codes 0, 1, 4, 21, 26 and 27
 * map the same way whatever the conference config says. For the remaining codes, a null config
 * yields an empty-menu variant. A home screen version above 1 selects the v2 subclasses, and older
 * versions select plain ActionBarType variants. Codes outside each switch throw RuntimeException.
 */
package app.dravoria;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListMenu;
import com.velnevio.mydefaultpname.conference.Conference;

public abstract class ActionBarFactory {

    /**
     * Once the first switch falls through, conference must be non-null because getConfig is called
     * on it. Example: code 7 with home screen version 2 yields VariantActionBarType(2) with
     * home_v2, and with version 1 it yields ActionBarType(2) with home.
     */
    public static BaseActionBarType create(int type, Conference conference) {
        switch (type) {
            case 0:
                // Code 0 becomes ActionBarConfig type 2, which has null_menu, no up arrow, and
                // consumes no item.
                return new ActionBarConfig(2, conference);
            case 1:
                return new ActionBarType(0, conference);
            case 4:
                return new ActionBarType(1, conference);
            case 21:
                return new ActionBarType(7, conference);
            case 26:
                return new LeadListMenu(conference);
            case 27:
                return new LeadProfileMenu(conference);
            default:
                break;
        }
        // With a null config, every remaining code gets the empty menu instead of throwing,
        // including codes the switches below do not know.
        if (conference.getConfig() == null) {
            return new VariantActionBarType(1, conference);
        }
        // Home screen versions above 1 use the v2 menus
        if (conference.getConfig().getHomeScreenVersion() > 1) {
            switch (type) {
                case 7:
                    return new VariantActionBarType(2, conference);
                case 9:
                    return new NewsTraversalActionBarType(conference);
                case 14:
                    return new ShareActionBarType(0, conference);
                case 15:
                    return new ShareActionBarType(2, conference);
                case 16:
                    return new StandardActionBarType(conference);
                case 18:
                    return new TraversalActionBarType(conference);
                case 22:
                    return new VariantActionBarType(5, conference);
                case 23:
                    return new VariantActionBarType(4, conference);
                case 24:
                    return new VariantActionBarType(0, conference);
                case 25:
                    return new VariantActionBarType(3, conference);
                default:
                    // Codes 22 to 25 appear only in this branch, so on home screen version 1 or
                    // lower they reach the throw below.
                    throw new RuntimeException("ActionBarType not configured: " + type);
            }
        }
        switch (type) {
            case 7:
                return new ActionBarType(2, conference);
            case 9:
                return new ActionBarType(3, conference);
            case 14:
                return new ActionBarType(4, conference);
            case 15:
                // On the legacy path code 15 still uses a ShareActionBarType, with variant 1 and
                // share_reverse, rather than a plain ActionBarType.
                return new ShareActionBarType(1, conference);
            case 16:
                return new ActionBarType(5, conference);
            case 18:
                return new ActionBarType(6, conference);
            default:
                throw new RuntimeException("ActionBarType not configured: " + type);
        }
    }
}
