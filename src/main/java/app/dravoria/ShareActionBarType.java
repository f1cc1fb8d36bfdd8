/*
 * Type-4 legacy share behavior with a choice of three share menus by variant. The factory uses
 * variants 0 and 2 on newer home screens and variant 1 on older ones.
 */
package app.dravoria;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;

public final class ShareActionBarType extends ActionBarType {

    public final int variant;

    public ShareActionBarType(int variant, Conference conference) {
        super(4, conference);

        this.variant = variant;
    }

    @Override
    public final int getMenuResId() {
        // Example: variant 0 gives share_v2 and 1 gives share_reverse. Any other value, such as 2,
        // gives share_reverse_v2.
        switch (variant) {
            case 0:
                return R.menu.share_v2;
            case 1:
                return R.menu.share_reverse;
            default:
                return R.menu.share_reverse_v2;
        }
    }
}
