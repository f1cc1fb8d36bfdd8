/*
 * Type-3 legacy behavior, with the stored title and base handling, but the v2 news traversal menu.
 * The factory builds it for code 9 on newer home screens.
 */
package app.dravoria;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class NewsTraversalActionBarType extends ActionBarType {

    protected NewsTraversalActionBarType(Conference conference) {
        super(3, conference);
    }

    @Override
    public final int getMenuResId() {
        return R.menu.news_traversal_menu_v2;
    }
}
