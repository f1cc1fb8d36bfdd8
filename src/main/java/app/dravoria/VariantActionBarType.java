/*
 * Behaves as legacy type 2, with an empty title, an up arrow and settings opening with argument 0.
 * Only the inflated menu depends on the variant.
 */
package app.dravoria;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * VariantActionBarType for inflating custom menu
 */
public final class VariantActionBarType extends ActionBarType {

    public final int variant;

    public VariantActionBarType(int type, Conference conference) {
        // The type argument is stored as the variant. The legacy type is always 2, whatever value
        // is passed.
        super(2, conference);

        this.variant = type;
    }

    @Override
    public final int getMenuResId() {
        // Example: variant 1, which the factory uses for a null config, gives the empty menu.
        // Variant 5, for code 22, falls to settings.
        switch (variant) {
            case 0:
                return R.menu.feed;
            case 1:
                return R.menu.empty;
            case 2:
                return R.menu.home_v2;
            case 3:
                return R.menu.moreinfo;
            case 4:
                return R.menu.search;
            default:
                return R.menu.settings;
        }
    }
}
