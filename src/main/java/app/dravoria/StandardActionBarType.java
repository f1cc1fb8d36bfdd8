/*
 * Type-5 legacy behavior with the v2 standard menu. The factory builds it for code 16 on newer
 * home screens.
 */
package app.dravoria;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class StandardActionBarType extends ActionBarType {

    protected StandardActionBarType(Conference conference) {
        super(5, conference);
    }

    @Override
    public final int getMenuResId() {
        return R.menu.standard_menu_v2;
    }
}
