/*
 * Type-6 legacy behavior with the v2 traversal menu. The factory builds it for code 18 on newer
 * home screens.
 */
package app.dravoria;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class TraversalActionBarType extends ActionBarType {

    protected TraversalActionBarType(Conference conference) {
        super(6, conference);

    }

    @Override
    public final int getMenuResId() {
        return R.menu.traversal_menu_v2;
    }
}
