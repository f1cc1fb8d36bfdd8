/*
 * Sets up the lead list action bar with an empty title, the lead_list menu resource and an up
 * arrow. prepareMenu only passes to the base class.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.view.Menu
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.conference.Conference
import app.dravoria.BaseActionBarType

class LeadListMenu(conference: Conference) : BaseActionBarType(conference) {

    override fun getTitle(): String = ""

    override fun getMenuResId(): Int = R.menu.lead_list

    override fun prepareMenu(menu: Menu) {
        super.prepareMenu(menu)
    }

    override fun showsUpArrow(): Boolean {
        return true
    }
}
