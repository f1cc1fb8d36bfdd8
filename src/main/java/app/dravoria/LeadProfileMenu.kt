package app.dravoria

import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.conference.Conference

/**
 * The menu shown on the lead profile screen.
 *
 * @param conference the [Conference] the menu belongs to
 */
internal class LeadProfileMenu(conference: Conference) : ActionBarType(2, conference) {

    /**
     * Supplies the menu resource for this screen; the base class receives 2 and the conference.
     */
    override fun getMenuResId() = R.menu.lead_profile
}
