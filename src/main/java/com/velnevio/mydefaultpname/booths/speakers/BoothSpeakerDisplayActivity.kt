package com.velnevio.mydefaultpname.booths.speakers

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.companion.ActivityCompanion
import app.contact.ContactInfo
import app.dravoria.ActionBarFactory
import app.intents.ContactHelper
import app.menu.ContactMenuItem
import app.navigation.Navigation
import app.session.SessionState
import app.util.AppHelper
import app.util.UiHelpers
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.BoothData

/**
 * The speakers (contacts) of one booth, given as the "booth" extra: one card per speaker with the
 * name, position, organization, place and biography. Tapping the work phone or cell phone dials
 * it, tapping the email writes to it, and the share button mails the speaker's details.
 */
class BoothSpeakerDisplayActivity : BaseActivity() {

    var booth: BoothData? = null

    override fun setupViews() {
        menuHelper = ActionBarFactory.create(16, conference)
        menuHelper.setTitle(getString(R.string.booth_speaker_title))
        setBannerView(BannerViewBinder(appInfo, bannerView, analytics, tileHelper).resolveBanner("Expo"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.booth_speaker_view)

        val currentBooth = intent.getSerializableExtra("booth") as BoothData
        booth = currentBooth

        findViewById<TextView>(R.id.booth_speaker_company)!!.text = currentBooth.getCompanyDisplayName(false)
        val boothNumber = currentBooth.companyBoothNumber
        UiHelpers.setTextOrGone(findViewById(R.id.booth_speaker_booth_number), boothNumber,
            getString(R.string.booth_contact_booth_number, boothNumber))

        val sessionState = SessionState()
        sessionState.putLabel("appEventID", conference.eventId)
        sessionState.putLabel("boothID", currentBooth.boothID)
        val speakers = BoothSpeakerDao(applicationContext).query(sessionState).filterIsInstance<BoothSpeakerData>()

        val noSpeakers = findViewById<TextView>(R.id.booth_speaker_none)!!
        val speakerList = findViewById<LinearLayout>(R.id.booth_speaker_list)!!
        if (speakers.isEmpty()) {
            noSpeakers.visibility = View.VISIBLE
            speakerList.visibility = View.GONE
            return
        }
        noSpeakers.visibility = View.GONE
        for (speaker in speakers) {
            speakerList.addView(createSpeakerRow(speakerList, speaker))
        }
    }

    private fun createSpeakerRow(parent: LinearLayout, speaker: BoothSpeakerData): View {
        val row = layoutInflater.inflate(R.layout.booth_speaker_row, parent, false)
        val contact = ContactHelper.boothSpeakerToContact(speaker)

        row.findViewById<TextView>(R.id.booth_speaker_name)!!.text = speaker.fullName
        UiHelpers.setTextOrGone(row.findViewById(R.id.booth_speaker_position), speaker.position, speaker.position)
        UiHelpers.setTextOrGone(row.findViewById(R.id.booth_speaker_organization), speaker.organization, speaker.organization)
        val cityState = AppHelper.joinNonEmpty(speaker.city, speaker.state)
        UiHelpers.setTextOrGone(row.findViewById(R.id.booth_speaker_city_state), cityState, cityState)

        val bio = row.findViewById<TextView>(R.id.booth_speaker_bio)!!
        if (AppHelper.hasText(speaker.biography)) {
            bio.text = Html.fromHtml(speaker.biography)
        } else {
            bio.visibility = View.GONE
        }

        val workPhone = row.findViewById<TextView>(R.id.booth_speaker_work_phone)!!
        UiHelpers.setTextOrGone(workPhone, speaker.workPhone, getString(R.string.booth_contact_work_phone, speaker.workPhone))
        workPhone.setOnClickListener(BoothSpeakerClickListener(contact, this, 0))

        val cellPhone = row.findViewById<TextView>(R.id.booth_speaker_cell_phone)!!
        UiHelpers.setTextOrGone(cellPhone, speaker.cellPhone, getString(R.string.booth_contact_cell_phone, speaker.cellPhone))
        cellPhone.setOnClickListener(BoothSpeakerClickListener(contact, this, 1))

        val email = row.findViewById<TextView>(R.id.booth_speaker_email)!!
        UiHelpers.setTextOrGone(email, speaker.email, getString(R.string.booth_contact_email, speaker.email))
        email.setOnClickListener(BoothSpeakerClickListener(contact, this, 2))

        // The share button carries its speaker, so one listener serves every card.
        val share = row.findViewById<Button>(R.id.booth_speaker_share)!!
        share.tag = speaker
        share.setOnClickListener(ActionClickListener(this, 3))
        return row
    }

    companion object : ActivityCompanion(21) {

        /**
         * Shares the details of the speaker the tapped view carries as its tag.
         */
        @JvmStatic
        fun onSpeakerClick(activity: BoothSpeakerDisplayActivity, view: View) {
            val speaker = view.tag as BoothSpeakerData
            Navigation.openShareable(activity, BoothSpeakerShareable(speaker, activity.booth, activity.appInfo.eventName))
        }

        /** Dials the speaker's work phone. */
        @JvmStatic
        fun handleFirstContactClick(contact: ContactInfo, activity: BoothSpeakerDisplayActivity, view: View) {
            dial(activity, contact.officePhone)
        }

        /** Dials the speaker's cell phone. */
        @JvmStatic
        fun handleSecondContactClick(contact: ContactInfo, activity: BoothSpeakerDisplayActivity, view: View) {
            dial(activity, contact.cellPhone)
        }

        /** Starts an email to the speaker. */
        @JvmStatic
        fun handleThirdContactClick(contact: ContactInfo, activity: BoothSpeakerDisplayActivity, view: View) {
            ContactMenuItem.sendEmail(activity, contact.email)
        }

        private fun dial(activity: BoothSpeakerDisplayActivity, phone: String?) {
            if (AppHelper.hasText(phone)) {
                AppHelper.dialPhone(activity, phone!!)
            } else {
                AppHelper.showToast(activity, activity.getString(R.string.booth_contact_phone_unavailable))
            }
        }
    }
}
