/*
 * Extends TitledActionBarType, passing the title before the conference, and picks one of three
 * webview menus by variant.
 */
package app.dravoria;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class WebViewActionBarType extends TitledActionBarType {

    public final int variant;

    public WebViewActionBarType(Conference c, String t, int variant) {
        super(t, c);

        this.variant = variant;
    }

    @Override
    public final int getMenuResId() {
        // Variant 1 gives the lead-engagement menu and 0 the container menu. Any other value gives
        // webview_menu_v2.
        switch (variant) {
            case 1:
                return R.menu.webview_menu_lead_engagement;
            case 0:
                return R.menu.container_webview_menu;
            default:
                return R.menu.webview_menu_v2;
        }
    }
}
