package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.view.Menu
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.conference.Conference
import menu.LeadMenu

class LeadListMenu(conference: Conference) : LeadMenu(conference) {

    /**
     * An empty title is returned, so the lead list menu shows no title text.
     */
    override fun title(): String = ""

    override fun menuResource(): Int = R.menu.lead_list

    override fun onCreateMenu(menu: Menu) {
        super.onCreateMenu(menu)
    }

    /**
     * Returning true enables the search action for this menu.
     */
    override fun hasSearch(): Boolean {
        return true
    }
}
