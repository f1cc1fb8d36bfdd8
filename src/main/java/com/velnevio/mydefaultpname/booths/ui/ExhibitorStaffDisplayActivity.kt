package com.velnevio.mydefaultpname.booths.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.companion.ActivityCompanion
import app.contact.ContactInfo
import app.dravoria.ActionBarFactory
import app.exhibitor.StaffActionClickListener
import app.menu.ContactMenuItem
import app.navigation.Navigation
import app.session.SessionState
import app.util.AppHelper
import com.google.gson.Gson
import app.util.UiHelpers
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.BoothDataManager
import com.velnevio.mydefaultpname.booths.speakers.BoothStaffShareable
import com.velnevio.mydefaultpname.booths.staff.BoothStaff
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem

/**
 * One staff member of an exhibitor's booth, found by the "boothstaffid" extra among the staff
 * lists of the event's booths: the name with pronouns, position, organization, place and booth.
 * Tapping the work phone or cell phone dials it, tapping the email writes to it, and the share
 * button mails the staff member's details.
 */
class ExhibitorStaffDisplayActivity : BaseActivity() {

    var staffItem: BoothStaffItem? = null
    var booth: BoothData? = null

    override fun setupViews() {
        menuHelper = ActionBarFactory.create(16, conference)
        menuHelper.setTitle(getString(R.string.exhibitor_staff_title))
        setBannerView(BannerViewBinder(appInfo, bannerView, analytics, tileHelper).resolveBanner("Expo"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exhibitor_staff_view)

        findStaff(intent.getIntExtra("boothstaffid", 0))
        val item = staffItem
        val staffBooth = booth
        // A staff member dropped by a sync since the list was shown leaves nothing to display.
        if (item == null || staffBooth == null) {
            AppHelper.showToast(this, getString(R.string.exhibitor_staff_not_found))
            finish()
            return
        }

        val name = findViewById<TextView>(R.id.exhibitor_staff_name)!!
        name.text = AppHelper.buildNameWithPronouns(item.firstName + " " + item.lastName, item.suffix, name.textSize)
        UiHelpers.setTextOrGone(findViewById(R.id.exhibitor_staff_position), item.position, item.position)
        UiHelpers.setTextOrGone(findViewById(R.id.exhibitor_staff_organization), item.organization, item.organization)
        val cityState = AppHelper.joinNonEmpty(item.city, item.state)
        UiHelpers.setTextOrGone(findViewById(R.id.exhibitor_staff_city_state), cityState, cityState)

        var boothLine = staffBooth.getCompanyDisplayName(false)
        if (AppHelper.hasText(staffBooth.companyBoothNumber)) {
            boothLine = boothLine + " - " + getString(R.string.booth_contact_booth_number, staffBooth.companyBoothNumber)
        }
        UiHelpers.setTextOrGone(findViewById(R.id.exhibitor_staff_booth), boothLine, boothLine)

        val contact = staffToContact(item)

        val workPhone = findViewById<TextView>(R.id.exhibitor_staff_work_phone)!!
        UiHelpers.setTextOrGone(workPhone, item.workPhone, getString(R.string.booth_contact_work_phone, item.workPhone))
        workPhone.setOnClickListener(StaffActionClickListener(contact, this, 0))

        val cellPhone = findViewById<TextView>(R.id.exhibitor_staff_cell_phone)!!
        UiHelpers.setTextOrGone(cellPhone, item.cellPhone, getString(R.string.booth_contact_cell_phone, item.cellPhone))
        cellPhone.setOnClickListener(StaffActionClickListener(contact, this, 1))

        val email = findViewById<TextView>(R.id.exhibitor_staff_email)!!
        UiHelpers.setTextOrGone(email, item.email, getString(R.string.booth_contact_email, item.email))
        email.setOnClickListener(StaffActionClickListener(contact, this, 2))

        findViewById<Button>(R.id.exhibitor_staff_share)!!.setOnClickListener(ActionClickListener(this, 4))
    }

    /**
     * Looks through the staff list of each booth of the event for the staff id, keeping the staff
     * member and its booth.
     */
    private fun findStaff(staffId: Int) {
        val sessionState = SessionState()
        sessionState.putLabel("appEventID", conference.eventId)
        for (candidate in BoothDataManager(applicationContext).query(sessionState)) {
            if (!AppHelper.hasText(candidate.boothStaff)) {
                continue
            }
            val staff = Gson().fromJson(candidate.boothStaff, BoothStaff::class.java) ?: continue
            for (member in staff) {
                if (member.staffId == staffId) {
                    staffItem = member
                    booth = candidate
                    return
                }
            }
        }
    }

    private fun staffToContact(item: BoothStaffItem): ContactInfo {
        val contact = ContactInfo()
        contact.firstName = item.firstName
        contact.lastName = item.lastName
        contact.position = item.position
        contact.organization = item.organization
        contact.city = item.city
        contact.state = item.state
        contact.officePhone = item.workPhone
        contact.cellPhone = item.cellPhone
        contact.email = item.email
        return contact
    }

    companion object : ActivityCompanion(22) {

        /** Shares the staff member's details. */
        @JvmStatic
        fun onStaffClick(activity: ExhibitorStaffDisplayActivity) {
            Navigation.openShareable(activity, BoothStaffShareable(activity.staffItem, activity.booth, activity.appInfo.eventName))
        }

        /** Dials the staff member's work phone. */
        @JvmStatic
        fun onPrimaryActionClick(contact: ContactInfo, activity: ExhibitorStaffDisplayActivity, view: View) {
            dial(activity, contact.officePhone)
        }

        /** Dials the staff member's cell phone. */
        @JvmStatic
        fun onSecondaryActionClick(contact: ContactInfo, activity: ExhibitorStaffDisplayActivity, view: View) {
            dial(activity, contact.cellPhone)
        }

        /** Starts an email to the staff member. */
        @JvmStatic
        fun onOtherActionClick(contact: ContactInfo, activity: ExhibitorStaffDisplayActivity, view: View) {
            ContactMenuItem.sendEmail(activity, contact.email)
        }

        private fun dial(activity: ExhibitorStaffDisplayActivity, phone: String?) {
            if (AppHelper.hasText(phone)) {
                AppHelper.dialPhone(activity, phone!!)
            } else {
                AppHelper.showToast(activity, activity.getString(R.string.booth_contact_phone_unavailable))
            }
        }
    }
}
