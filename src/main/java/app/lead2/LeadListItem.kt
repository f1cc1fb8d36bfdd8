/*
 * Presents a lead record as a conference list row, taking its title and icon URL from the lead.
 */
package app.lead2

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.conference.Conference
import app.items.ConferenceItemBase
import app.util.AppHelper

class LeadListItem(leadsData: LeadEntity, conference: Conference, id: Int) :
    ConferenceItemBase(id, conference) {
    private val lead: LeadEntity? = leadsData

    override fun getTitle(): String {
        return lead?.fulln2 ?: ""
    }

    override fun getIconUrl(): String? {
        return lead?.photoURL
    }

    override fun onRecycle() {}

    override fun getIconVisibility(): Int {
        // Returns 4 only when flag 0x2000000 is set and the photo URL has text; every other case,
        // including a null lead, gives 8.
        return if (hasFlag(0x2000000)) {
            if (AppHelper.hasText(lead?.photoURL)) 4 else 8
        } else 8
    }
}
