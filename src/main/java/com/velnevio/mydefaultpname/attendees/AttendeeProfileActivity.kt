/*
 * Shows and saves the attendee's shareable profile. onCreate fills the form from the application's
 * account details, builds views for the event's custom questions and picks which photo to show.
 * sendInfo checks URLs, required custom answers and required fields, then copies the form into the
 * account details, stores them with AccountPrefs, copies them onto the matching AppUser record and
 * calls saveAndProceed to move on. Custom question views are found again later by their tags, so
 * onCreate, the answer readers and the save/restore state methods must all use the same tag
 * scheme. deletePhoto and photoUri hold a pending photo change across crop results and recreation
 * until sendInfo writes it.
 */
package com.velnevio.mydefaultpname.attendees

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick
import butterknife.ViewCollections

import com.canhub.cropper.CropImage

import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.account.AccountPrefs
import com.velnevio.mydefaultpname.account.AccountQuestion
import com.velnevio.mydefaultpname.account.CheckedColorListener
import com.velnevio.mydefaultpname.account.RadioColorListener
import com.velnevio.mydefaultpname.account.TextColorWatcher
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserRepository
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.SelfDescribeFocusListener
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorActivity
import com.velnevio.mydefaultpname.attendees.profileEditor.ProfileEditorData
import com.velnevio.mydefaultpname.config.EventJson
import com.velnevio.mydefaultpname.DialogClickListener
import com.canhub.cropper.CropImageView

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale

import slides.ui.AttendeeSpinnerAdapter
import slides.ui.StateAdapter
import app.velrivik.LeadViewBinder
import app.session.SessionState
import app.util.AppHelper
import app.util.AppHelper.getFilePathFromUri
import app.util.AppHelper.getNextActivityIntent
import app.util.AppHelper.getPrefWithSuffix
import app.util.AppHelper.hasPref
import app.util.AppHelper.hasText
import app.util.AppHelper.isTrueValue
import app.util.AppHelper.saveKeyedPref
import app.util.AppHelper.showPopup
import links.UrlPrefixFocusListener
import app.log.Logger
import app.intents.ContactHelper
import statedata.StateDataSource
import app.view.ViewUtils

/**
 * The Butter Knife fields below are bound only after onCreate calls setContentViewAndBind, so no
 * bound view may be touched before that call.
 */
class AttendeeProfileActivity : BaseActivity() {


    /**
     * Wraps the contact fields; onCreate passes it to ViewUtils only when the config hides both
     * the email and the phones.
     */
    @BindView(R.id.contact_details_holder)
    lateinit var contactDetailsHolder: View

    /**
     * Section headings; onCreate runs LeadViewBinder over each of them with the nav background
     * colour and mode 4, so the list order does not matter.
     */
    @BindViews(
        R.id.contact_details_txt,
        R.id.personal_details_txt,
        R.id.organization_details_txt,
        R.id.location_details_txt,
        R.id.social_details_txt,
        R.id.bio_details_txt
    )
    lateinit var details: List<@JvmSuppressWildcards TextView>

    /**
     * Section icons; they are tinted the same way as the headings but with LeadViewBinder mode 3.
     */
    @BindViews(
        R.id.organization_details_iv,
        R.id.personal_details_iv,
        R.id.bio_details_iv,
        R.id.social_media_details_iv,
        R.id.location_details_iv,
        R.id.contact_details_iv
    )
    lateinit var icons: List<@JvmSuppressWildcards ImageView>

    /**
     * Hidden when the config has no profile editor data; otherwise it shows step 1 of (editor
     * pages + 1).
     */
    @BindView(R.id.subtitle)
    lateinit var subtitle: TextView

    /**
     * Read from the config in onCreate. Both sendInfo and saveAndProceed treat null or zero pages
     * as "no editor step follows this screen".
     */
    private var profileEditorData: ProfileEditorData? = null

    /**
     * Its click listener changes with the photo state: CHOOSE_PIC while the default image shows,
     * EDIT_PIC after a real photo loads.
     */
    @BindView(R.id.attendeePhotoIV)
    lateinit var attendeePhotoIV: ImageView


    @BindView(R.id.first_name_et)
    lateinit var first_name_et: EditText

    @BindView(R.id.last_name_et)
    lateinit var last_name_et: EditText

    /**
     * Shows the saved pronoun text. applySelfDescribe also writes typed self-description text
     * here. It is hidden when the config hides pronoun fields.
     */
    @BindView(R.id.pronouns_et)
    lateinit var pronouns_et: EditText

    @BindView(R.id.pronouns_spinner)
    lateinit var pronounsSpinner: Spinner

    /**
     * Read only when the pronoun spinner is at position 4; sendInfo rejects the save if that
     * position is chosen and this field is empty.
     */
    @BindView(R.id.pronouns_Self_describe_et)
    lateinit var pronounsSelfDescribe: EditText


    @BindView(R.id.position_et)
    lateinit var position_et: EditText

    @BindView(R.id.organization_et)
    lateinit var organization_et: EditText

    @BindView(R.id.city_et)
    lateinit var city_et: EditText

    @BindView(R.id.state_et)
    lateinit var state_et: EditText

    /**
     * Its selected position indexes stateNames when saving, so its adapter must be built from the
     * same list that stateNames holds; position 0 or below saves an empty state.
     */
    @BindView(R.id.state_spinner)
    lateinit var stateSpinner: Spinner

    @BindView(R.id.country_et)
    lateinit var country_et: EditText

    /**
     * sendInfo reads countryNames at this spinner's selected position unless country_et shows the
     * placeholder text.
     */
    @BindView(R.id.country_spinner)
    lateinit var countrySpinner: Spinner

    /**
     * Built in onCreate and used by submit to look up the state names for the country typed in
     * country_et.
     */
    lateinit var stateRepository: ContactHelper

    /**
     * Kept so the adapter can be refreshed after onCreate overwrites an entry in pronounOptions.
     */
    var pronounAdapter: AttendeeSpinnerAdapter? = null

    /**
     * Replaces stateNames with the given list and rebuilds the state spinner from it, so later
     * spinner positions index this new list and not the states-plus-provinces list built in
     * onCreate. The saved state is selected again only if it appears in the new list; otherwise
     * state_et is cleared.
     */
    fun showStates(states: ArrayList<String>, isEditable: Boolean?) {
        stateHider!!.visibility = View.GONE
        stateNames = states
        val stateAdapter = StateAdapter(this, stateNames, isEditable)
        stateAdapter.setDropDownViewResource(R.layout.state_spinner_dropdown_item)
        stateSpinner.adapter = stateAdapter
        stateSpinner.onItemSelectedListener = stateSelectListener

        //If state is already set, set selection
        val accountShareState = EventScribeApplication.getAccountDetails().getAccountShareState()
        // For example, with states ["Select...", "Ohio", "Utah"] and a saved state "Utah",
        // state_et shows "Utah" and the spinner moves to position 2.
        if (hasText(accountShareState) && stateNames!!.indexOf(accountShareState) != -1) {
            state_et.setText(accountShareState)
            stateSpinner.setSelection(stateNames!!.indexOf(accountShareState))
        } else {
            state_et.setText("")
        }
    }

    /**
     * Left empty; this activity does all of its view setup in onCreate.
     */
    override fun setupViews() {
    }

    /**
     * Stays null until something fills it. sendInfo indexes it by the country spinner position,
     * and a null list makes that lookup throw. The catch there logs the error and the country is
     * saved as empty.
     */
    @JvmField
    var countryNames: ArrayList<String>? = null
    /**
     * onCreate starts it as the states array followed by the provinces array; showStates replaces
     * it whenever a country's states are loaded.
     */
    @JvmField
    var stateNames: ArrayList<String>? = null
    /**
     * Loaded from resources in onCreate. Slot 5 can be overwritten with a custom pronoun string,
     * both in onCreate and in applySelfDescribe.
     */
    @JvmField
    var pronounOptions: ArrayList<String> = arrayListOf()

    /**
     * Hidden by showStates once a state list is available.
     */
    @JvmField
    @BindView(R.id.state_hider_view)
    var stateHider: View? = null

    /**
     * The phone and email fields are nullable and are dereferenced with !! everywhere, which
     * relies on binding having filled them.
     */
    @JvmField
    @BindView(R.id.cell_phone_et)
    var cell_phone_et: EditText? = null

    @JvmField
    @BindView(R.id.office_phone_et)
    var office_phone_et: EditText? = null

    @JvmField
    @BindView(R.id.email_et)
    var email_et: EditText? = null

    /**
     * Taken from the launching intent. When true, cancelling or finishing just closes this screen
     * instead of starting the next activity, and the value is passed on to ProfileEditorActivity.
     */
    var justFinish: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read from the intent, which is already available before super.onCreate runs; it defaults
        // to false when the extra is missing.
        justFinish = intent.getBooleanExtra("justFinish", false)
        super.onCreate(savedInstanceState)

        // All @BindView and @BindViews fields become usable from here on.
        setContentViewAndBind(R.layout.attendee_profile)

        // Builds one list with the states first and the provinces after them. With n states and m
        // provinces, a province sits at an index from n to n+m-1.
        stateNames = ArrayList<String>(
            Arrays.asList<String>(
                *resources.getStringArray(R.array.states_array)
            )
        )
        val provinceNames: ArrayList<String> =
            ArrayList<String>(
                Arrays.asList<String>(
                    *resources.getStringArray(R.array.provinces_array)
                )
            )
        stateNames!!.addAll(provinceNames)
        // A new mutable copy, so the later writes to slot 5 do not touch the resource array.
        pronounOptions =
            ArrayList<String>(
                Arrays.asList<String>(
                    *resources.getStringArray(R.array.pronouns_list)
                )
            )


        // Every text field is pre-filled from the shared account details object, which sendInfo
        // later writes back to.
        first_name_et.setText(EventScribeApplication.getAccountDetails().getAccountShareFirstName())
        last_name_et.setText(EventScribeApplication.getAccountDetails().getAccountShareLastName())
        position_et.setText(EventScribeApplication.getAccountDetails().getAccountSharePosition())
        organization_et.setText(EventScribeApplication.getAccountDetails().getAccountShareOrganization())
        city_et.setText(EventScribeApplication.getAccountDetails().getAccountShareCity())

        bio.setText(EventScribeApplication.getAccountDetails().getAccountShareBiography())
        organizationWebsite.setText(EventScribeApplication.getAccountDetails().getAccountShareWebsite())
        facebook.setText(EventScribeApplication.getAccountDetails().getAccountShareFacebook())
        linkedIn.setText(EventScribeApplication.getAccountDetails().getAccountShareLinkedIn())
        twitter.setText(EventScribeApplication.getAccountDetails().getAccountShareTwitter())
        blog.setText(EventScribeApplication.getAccountDetails().getAccountShareBlog())

        // Must exist before the submit button can be used, because submit calls stateRepository
        // without a null check.
        stateRepository = ContactHelper(StateDataSource(applicationContext), 8)

        // Started here, before the country spinner's listener is attached a few lines below.
        CountryLoadTask(this).execute()

        // Show the saved state; the state list is loaded separately per country
        val accountShareState = EventScribeApplication.getAccountDetails().getAccountShareState()
        // The saved state is shown as text right away, even though no state list has been loaded
        // into the spinner yet.
        if (hasText(accountShareState)) {
            state_et.setText(accountShareState)
        }
        countrySpinner.onItemSelectedListener = countrySelectListener

        cell_phone_et!!.setText(EventScribeApplication.getAccountDetails().getAccountShareTelephoneCell())
        office_phone_et!!.setText(EventScribeApplication.getAccountDetails().getAccountShareTelephoneOffice())
        email_et!!.setText(EventScribeApplication.getAccountDetails().getAccountShareEmail())

        // Hides both phone fields, aligns the email field with the top of the contact heading so
        // no gap is left, and makes the hidden fields non-focusable so keyboard navigation skips
        // them.
        if (configInfo.hideAppUserPhone()
        ) {
            cell_phone_et!!.visibility = View.GONE
            office_phone_et!!.visibility = View.GONE

            (email_et!!.getLayoutParams() as RelativeLayout.LayoutParams).addRule(
                RelativeLayout.ALIGN_TOP,
                R.id.contact_details_txt
            )

            cell_phone_et!!.setFocusable(false)
            office_phone_et!!.setFocusable(false)
        }

        // The email field is hidden and made non-focusable, just like the phones above.
        if (configInfo.hideAppUserEmail()
        ) {
            email_et!!.visibility = View.GONE
            email_et!!.setFocusable(false)
        }

        // With both the email and the phones hidden, the contact holder is handed to ViewUtils
        // with the value 0.
        if (configInfo.hideAppUserEmail()
            && configInfo.hideAppUserPhone()
        ) {
            ViewUtils.setVisibility(0, contactDetailsHolder)
        }
        // Restore the photo state after the activity is recreated
        if (savedInstanceState != null) {
            // Restoring these before the photo choice below means a recreated activity shows the
            // pending deletion or the newly picked image, not the stored one.
            deletePhoto = savedInstanceState.getBoolean(DELETE_PHOTO_STATE)
            photoUri = savedInstanceState.getString(PHOTO_URI_STATE)
        }

        // Shows the default image if a deletion is pending, or if there is no pending URI, no
        // saved image for this event and no account photo. Otherwise the priority is pending
        // photoUri, then the per-event saved image, then the account photo. For example, with no
        // pending URI but a saved event image, the saved event image loads.
        if ((photoUri == null
                    && !hasPref("appUserImage", conference.getEventId())
                    && !hasText(EventScribeApplication.getAccountDetails().getAccountSharePhoto()))
            || deletePhoto
        ) {
            showDefaultPhoto()
        } else {
            if (photoUri != null) {
                loadPhoto(photoUri!!)
            } else {
                if (hasPref(
                        "appUserImage",
                        conference.getEventId()
                    )
                ) { // If user has created a picture in this event, load that picture
                    loadPhoto(
                        getPrefWithSuffix(
                            "appUserImage",
                            conference.getEventId()
                        )!!
                    )
                } else { // otherwise load the photo from the account
                    loadPhoto(EventScribeApplication.getAccountDetails().getAccountSharePhoto())
                }
            }
        }

        // For 2 editor pages, the subtitle is built from the arguments 1 and 3, so this screen
        // counts as the first of three steps.
        profileEditorData = configInfo.getProfileEditorData()
        val editorData = profileEditorData
        if (editorData == null) {
            subtitle.setVisibility(View.GONE)
        } else {
            subtitle.setText(
                getString(
                    R.string.steps_of,
                    1,
                    editorData.pages.size + 1
                )
            )
        }

        // Change the text of the header in the custom xml view
        val layout = findViewById<RelativeLayout>(R.id.header)!!
        // Change the text and icon color to the fg color
        for (i in 0..<layout.childCount) {
            // Only the header's direct children are recoloured: text gets the nav foreground
            // colour and image drawables get it as a tint.
            val view = layout.getChildAt(i)
            if (view is TextView) {
                view.setTextColor(Color.parseColor(configInfo.navFgColor))
            } else if (view is ImageView) {
                DrawableCompat.setTint(
                    view.drawable,
                    Color.parseColor(configInfo.navFgColor)
                )
            }
        }
        // Change the background color to the bg color
        layout.background = ColorDrawable(Color.parseColor(configInfo.navBgColor))

        val saveButton = findViewById<View>(R.id.send)!!
        // The save and cancel buttons share one listener class and are told apart by the
        // SAVE_EDITS and CANCEL_EDITS values.
        saveButton.setOnClickListener(AttendeeProfileClickListener(this, SAVE_EDITS))

        val cancelButton = findViewById<View>(R.id.cancelProfile)!!
        cancelButton.setOnClickListener(AttendeeProfileClickListener(this, CANCEL_EDITS))

        // Tint section icons and headings with the bg color
        if ((configInfo != null
                    && hasText(configInfo.navBgColor))
        ) {
            // Runs only when the nav background colour has text, so parseColor is never given an
            // empty value here.
            val color = Color.parseColor(configInfo.navBgColor)
            ViewCollections.run(
                icons,
                LeadViewBinder(color, 3)
            )
            ViewCollections.run(
                details,
                LeadViewBinder(color, 4)
            )
        }

        // Must be set before the custom question block below, which reads only this field.
        eventJson = configInfo.getEventJson()

        // Each social field gets a listener built with its site's base URL; blog and website get
        // none.
        facebook.onFocusChangeListener = facebookFocusListener
        twitter.onFocusChangeListener = twitterFocusListener
        linkedIn.onFocusChangeListener = linkedInFocusListener

        //CUSTOM FIELDS
        if ((eventJson != null)
            && (eventJson!!.accountJson != null)
        ) {
            val accountJson = eventJson!!.accountJson

            if ((accountJson != null)
                && (accountJson.questions != null)
            ) {
                // Every configured question goes into requiredQuestions, required or not, and the
                // save and restore methods walk that list. Only questions with isFieldRequired go
                // into questions, which checkRequiredAnswers walks.
                requiredQuestions = accountJson.questions

                for (i in 0..<accountJson.questions.size) {
                    val question = accountJson.questions[i]

                    // Questions without text get no heading and no input views, so the tag lookups
                    // made at save time find nothing for them.
                    if ((question != null)
                        && hasText(question.questionText)
                    ) {
                        // Stays empty when the question's field is not one of custom1 to custom10,
                        // so the inputs start blank.
                        var answer: String? = ""
                        val questionTitle = question.questionText
                        val questionTextView = layoutInflater
                            .inflate(
                                R.layout.attendee_profile_question_text,
                                questionHolder,
                                false
                            ) as TextView

                        // The heading is tagged with the raw question text so checkRequiredAnswers
                        // can find it and turn it red. The number comes from the question's
                        // position in the full list: if question 2 has no text, the headings read
                        // 1 and 3.
                        questionTextView.tag = questionTitle
                        questionTextView.text = String.format("%d. %s", i + 1, questionTitle)
                        questionHolder.addView(questionTextView)
                        // Add required question to list
                        if (question.isFieldRequired) {
                            // Only required questions are added, and checkRequiredAnswers checks
                            // nothing else.
                            questions.add(question)
                        }

                        // Picks the stored answer from the account's custom slot named by the
                        // question's field.
                        when (question.questionField) {
                            "custom1" -> answer = EventScribeApplication.getAccountDetails()
                                .accountCustom1

                            "custom2" -> answer = EventScribeApplication.getAccountDetails()
                                .accountCustom2

                            "custom3" -> answer = EventScribeApplication.getAccountDetails()
                                .accountCustom3

                            "custom4" -> answer = EventScribeApplication.getAccountDetails()
                                .accountCustom4

                            "custom5" -> answer = EventScribeApplication.getAccountDetails()
                                .accountCustom5

                            "custom6" -> answer = EventScribeApplication.getAccountDetails()
                                .accountCustom6

                            "custom7" -> answer = EventScribeApplication.getAccountDetails()
                                .accountCustom7

                            "custom8" -> answer = EventScribeApplication.getAccountDetails()
                                .accountCustom8

                            "custom9" -> answer = EventScribeApplication.getAccountDetails()
                                .accountCustom9

                            "custom10" -> answer = EventScribeApplication.getAccountDetails()
                                .accountCustom10
                        }

                        // One checkbox per answer option. Each box is found again by its string
                        // tag, not by the question object.
                        if (question.questionType == 4) { // CHECKBOX QUESTION
                            val answers = question.questionAnswers
                            for (j in 0..<answers.size) {
                                val checkBox = layoutInflater
                                    .inflate(
                                        R.layout.attendee_profile_checkbox,
                                        questionHolder,
                                        false
                                    ) as CheckBox
                                checkBox.text = answers[j]
                                // The tag joins field, question text and option;
                                // getCheckboxAnswers, checkRequiredAnswers and the state methods
                                // rebuild it the same way.
                                checkBox.tag = buildQuestionTag(
                                    question.questionField,
                                    question.questionText,
                                    answers[j]
                                )
                                // Each box gets a listener tied to the question heading, so
                                // changing a box can update the heading colour.
                                checkBox.setOnCheckedChangeListener(CheckedColorListener(questionTextView))
                                if (j == 0) { // background on the first answer
                                    checkBox.background = ResourcesCompat.getDrawable(
                                        resources, R.drawable.attendee_profile_edit_text_background,
                                        null
                                    )
                                }
                                // Stored checkbox answers are options joined with "@@@", so a
                                // substring test is enough: for "Red@@@Blue", the Red and Blue
                                // boxes start checked.
                                if (hasText(answer) && answer!!.contains(answers[j])) {
                                    checkBox.isChecked = true
                                }
                                questionHolder.addView(checkBox)
                            }
                        }

                        // The RadioGroup is tagged with the question object itself, which is how
                        // getRadioAnswer and the state methods find it.
                        if (question.questionType == 3) { // RADIO BUTTON QUESTION
                            val answers = question.questionAnswers
                            val radioGroup = layoutInflater
                                .inflate(
                                    R.layout.attendee_profile_multiple_choice,
                                    questionHolder,
                                    false
                                ) as RadioGroup
                            // Lookups by this tag compare with equals, so the same AccountQuestion
                            // instance from requiredQuestions must be used to find the group.
                            radioGroup.tag = question
                            radioGroup.setOnCheckedChangeListener(RadioColorListener(questionTextView))
                            var selectedAnswer: RadioButton? = null
                            for (j in 0..<answers.size) {
                                val radioButton = layoutInflater
                                    .inflate(
                                        R.layout.attendee_profile_radio_button,
                                        questionHolder,
                                        false
                                    ) as RadioButton
                                // Each button is tagged and labelled with its option text; the
                                // saved answer is that text, not a position.
                                radioButton.tag = answers[j]
                                radioButton.text = answers[j]
                                if (j == 0) { // background on the first answer
                                    radioButton.background = ResourcesCompat.getDrawable(
                                        resources, R.drawable.attendee_profile_edit_text_background,
                                        null
                                    )
                                }
                                // Only the last matching option is remembered, so at most one
                                // button starts checked.
                                if (hasText(answer) && answer!!.contains(answers[j])) {
                                    selectedAnswer = radioButton
                                }
                                radioGroup.addView(radioButton, j)
                            }
                            questionHolder.addView(radioGroup)
                            // Checked only after the group has been added to the holder; with no
                            // match, no button is checked.
                            selectedAnswer?.setChecked(true)
                        }

                        // Types 0 and 1 both use the short-answer layout, and type 2 uses the
                        // long-answer one. Each EditText is tagged with the question object. Any
                        // other type gets only its heading.
                        if (question.questionType == 0) { // SHORT ANSWER
                            val editText = layoutInflater
                                .inflate(
                                    R.layout.attendee_profile_short_answer,
                                    questionHolder,
                                    false
                                ) as EditText
                            editText.tag = question
                            editText.addTextChangedListener(TextColorWatcher(questionTextView))
                            if (hasText(answer)) {
                                editText.setText(answer)
                            }
                            questionHolder.addView(editText)
                        }

                        // Same handling as type 0: a short-answer EditText tagged with the
                        // question.
                        if (question.questionType == 1) { // SHORT_ANSWER
                            val editText = layoutInflater
                                .inflate(
                                    R.layout.attendee_profile_short_answer,
                                    questionHolder,
                                    false
                                ) as EditText
                            editText.tag = question
                            editText.addTextChangedListener(TextColorWatcher(questionTextView))
                            if (hasText(answer)) {
                                editText.setText(answer)
                            }
                            questionHolder.addView(editText)
                        }

                        // Long answers use their own layout, but the tag, the listener and the
                        // pre-fill work like the short answers.
                        if (question.questionType == 2) {
                            //LONG ANSWER
                            val editText = layoutInflater
                                .inflate(
                                    R.layout.attendee_profile_long_answer,
                                    questionHolder,
                                    false
                                ) as EditText
                            editText.tag = question
                            editText.addTextChangedListener(TextColorWatcher(questionTextView))
                            if (hasText(answer)) {
                                editText.setText(answer)
                            }
                            questionHolder.addView(editText)
                        }
                    }
                }
            }
        }

        // Pronoun spinner

        val adapter = AttendeeSpinnerAdapter(this, pronounOptions)
        // The adapter is built over the pronounOptions list itself, so writes to that list show up
        // after notifyDataSetChanged.
        pronounAdapter = adapter
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        pronounsSpinner.adapter = adapter
        // Spinner changes go to ProfileSpinnerItemListener in mode 2; the self-describe field gets
        // its own focus listener.
        pronounsSpinner.onItemSelectedListener = pronounSelectListener
        pronounsSelfDescribe.onFocusChangeListener = selfDescribeFocusListener


        // A saved pronoun already in the list is simply selected. Any other value overwrites slot
        // 5 and is then selected there. For example, a saved "ze/zir" not in the list becomes
        // entry 5 and the spinner moves to 5.
        val pronouns = EventScribeApplication.getAccountDetails().getPronouns()
        if (hasText(pronouns)) {
            pronouns_et.setText(pronouns)

            if (pronounOptions.contains(pronouns)) {
                pronounsSpinner.setSelection(pronounOptions.indexOf(pronouns))
            } else {
                pronounOptions[5] = pronouns
                adapter.notifyDataSetChanged()
                pronounsSpinner.setSelection(pronounOptions.indexOf(pronouns))
            }
        }
        // Only the text view is hidden here; the spinner and the self-describe field stay as they
        // are.
        if (configInfo.hidePronounFields) {
            pronouns_et.visibility = View.GONE
        }

    }

    /**
     * Built when the activity is constructed, with the activity passed in before onCreate has run;
     * applySelfDescribe attaches it to the spinner again.
     */
    private val pronounSelectListener: AdapterView.OnItemSelectedListener = ProfileSpinnerItemListener(this, 2)

    /**
     * Shows a built-in drawable through the analytics image helper and sets taps to CHOOSE_PIC,
     * because there is no photo yet to edit.
     */
    fun showDefaultPhoto() {
        analytics.displayImage(attendeePhotoIV, "drawable://2131230825")
        attendeePhotoIV.setOnClickListener(AttendeeProfileClickListener(this, CHOOSE_PIC))
    }

    /**
     * True after the user picks delete in the photo dialog and false again after any new image
     * loads; sendInfo clears the stored photo when it is true.
     */
    private var deletePhoto: Boolean = false
    /**
     * The pending image URI, not yet saved to prefs or to the account until sendInfo runs.
     */
    private var photoUri: String? = null

    /**
     * The state and country spinners share one listener class, told apart by mode 0 and mode 1.
     */
    private val stateSelectListener: AdapterView.OnItemSelectedListener = ProfileSpinnerItemListener(this, 0)
    private val countrySelectListener: AdapterView.OnItemSelectedListener = ProfileSpinnerItemListener(this, 1)


    /**
     * Item 0 is the delete option, shown in red through an HTML font tag, and item 1 is the
     * new-photo option; onPhotoOptionSelected treats 0 as delete and any other value as crop.
     */
    fun showPhotoDialog() {
        val options = arrayOf<CharSequence?>(
            Html.fromHtml(
                "<font color='#ff0000'>"
                        + getString(R.string.delete_current_photo) + "</font>"
            ),
            getString(R.string.new_photo)
        )

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.add_photo_dialog_title))
        builder.setItems(options, DialogClickListener(this, 5))
        builder.show()
    }

    /**
     * Only RESULT_OK results change the photo; a cancelled pick or crop keeps the current photo
     * state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 203) { // cropped image result
                val imgUri: Uri?
                val result = CropImage.getActivityResult(data)
                imgUri = result.uri
                var inputStream: InputStream? = null
                try {
                    // The stream is opened only to check that the cropped URI can be read before
                    // it is shown and stored.
                    inputStream = contentResolver.openInputStream(imgUri!!)
                    loadPhoto(imgUri.toString())

                    photoUri = imgUri.toString()
                    deletePhoto = false
                } catch (e: FileNotFoundException) {
                    Logger.logThrowable(e)
                } catch (e: NullPointerException) {
                    val path = getFilePathFromUri(applicationContext, imgUri!!)
                    loadPhoto("file://" + path)

                    photoUri = "file://" + path
                    deletePhoto = false
                } finally {
                    // Runs on every path, including the NullPointerException fallback, and
                    // closeStream tolerates a null stream.
                    closeStream(inputStream)
                }
            } else if (requestCode == SELECT_FILE) {
                loadPhoto(data!!.data!!.toString())
                photoUri = data.data!!.toString()
                deletePhoto = false
            }
        }
        // Runs for every result, including failed ones, so the photo's click listener is always
        // replaced here with the value 2.
        attendeePhotoIV.setOnClickListener(AttendeeProfileClickListener(this, 2))
    }

    /**
     * A failure to close is logged and swallowed, so cleanup never stops the result handling.
     */
    private fun closeStream(inputStream: InputStream?) {
        if (inputStream != null) {
            try {
                inputStream.close()
            } catch (e: IOException) {
                Logger.logThrowable(e)
            }
        }
    }

    /**
     * Loads through the analytics image helper with a ProfileImageLoadingListener and sets taps to
     * EDIT_PIC, because a photo is now showing.
     */
    private fun loadPhoto(uri: String) {
        analytics.displayImageWithListener(attendeePhotoIV, uri, ProfileImageLoadingListener(this))
        attendeePhotoIV.setOnClickListener(AttendeeProfileClickListener(this, EDIT_PIC))
    }

    @BindView(R.id.blog_et)
    lateinit var blog: EditText

    @BindView(R.id.bio_et)
    lateinit var bio: EditText

    @BindView(R.id.organization_website_et)
    lateinit var organizationWebsite: EditText

    @BindView(R.id.facebook_et)
    lateinit var facebook: EditText

    @BindView(R.id.twitter_et)
    lateinit var twitter: EditText

    @BindView(R.id.linkedin_et)
    lateinit var linkedIn: EditText

    /**
     * Holds every custom question view, and all findViewWithTag lookups for answers search only
     * this layout.
     */
    @BindView(R.id.question_holder)
    lateinit var questionHolder: LinearLayout

    /**
     * Stores the account details first, then opens the profile editor when it has pages, or else
     * the next activity unless justFinish is set. The screen finishes in every case.
     */
    fun saveAndProceed() {
        AccountPrefs(applicationContext).save(EventScribeApplication.getAccountDetails())
        if ((profileEditorData?.pages?.size ?: 0) > 0) {
            val editorIntent = Intent(this, ProfileEditorActivity::class.java)
            editorIntent.putExtra("justFinish", justFinish)
            startActivity(editorIntent)
        } else if (!justFinish) {
            startActivity(
                getNextActivityIntent(
                    this,
                    EventScribeApplication.getAccountDetails(),
                    settingsInfo,
                    false
                )
            )
        }

        finish()
    }

    /**
     * All four checks run before the results are combined, so each invalid social field is turned
     * red, not just the first one. The blog only needs a dot: "myblog" fails and "my.blog" passes.
     */
    private fun validateUrls(): Boolean {
        val facebookValid = validateUrlField(facebook, "facebook")
        val twitterValid = validateUrlField(twitter, "twitter")
        val linkedInValid = validateUrlField(linkedIn, "linkedin")
        val blogValid = if (hasText(blog.text)) {
            blog.text.toString().contains(".") // nothing too strict
        } else {
            true
        }
        return facebookValid && twitterValid && linkedInValid && blogValid
    }

    /**
     * An empty field passes, and so does any text containing the site name in any case:
     * "Twitter.com/me" passes for "twitter", while "x.com/me" turns red and fails.
     */
    private fun validateUrlField(editText: EditText, type: String): Boolean {
        val url = editText.text.toString()

        if (!hasText(url) || url.lowercase(Locale.getDefault()).contains(type)) {
            return true
        }

        editText.setTextColor(Color.RED)
        return false
    }

    // Request code for a picked image file
    private val SELECT_FILE = 5

    // Indicates a user taps the choose photo option
    private val CHOOSE_PIC = 4

    // Indicates a user taps the edit photo option
    private val EDIT_PIC = 3

    // Indicates a user taps the cancel option
    private val CANCEL_EDITS = 1

    // Indicates a user taps the save option
    private val SAVE_EDITS = 0

    /**
     * Bundle key for deletePhoto, used by onCreate, onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private val DELETE_PHOTO_STATE = "deletePhotoState"

    /**
     * Bundle key for photoUri; it is written only when a URI is pending.
     */
    private val PHOTO_URI_STATE = "photoUriState"

    /**
     * Only the required questions; 10 is just the starting capacity, not a limit.
     */
    private val questions = ArrayList<AccountQuestion?>(10)

    /**
     * Set in onCreate from the config and read only there to build the custom questions.
     */
    private var eventJson: EventJson? = null

    /**
     * Each site gets its own listener instance holding that site's base URL.
     */
    private val facebookFocusListener = UrlPrefixFocusListener("https://www.facebook.com/")

    private val twitterFocusListener = UrlPrefixFocusListener("https://twitter.com/")

    private val linkedInFocusListener =
        UrlPrefixFocusListener("https://www.linkedin.com/in/")

    /**
     * Attached to the pronoun self-describe field in onCreate, in mode 1.
     */
    private val selfDescribeFocusListener = SelfDescribeFocusListener(this, 1)

    /**
     * Despite its name, this holds every question from the account JSON, required or not; it stays
     * null when the event has no questions.
     */
    private var requiredQuestions: MutableList<AccountQuestion?>? = null

    /**
     * The order is: URL check, required custom answers, photo change, reading the fields, field
     * checks, writing to the account and AppUser, then saveAndProceed. A failed check shows a
     * popup and returns without writing the form fields.
     */
    fun sendInfo(@Suppress("UNUSED_PARAMETER") view: View) {
        try {
            // Save information into the shared object
            if (validateUrls()) {
                if (checkRequiredAnswers()) {
                    val accountDetails = EventScribeApplication.getAccountDetails()

                    // The photo change is written before the field checks below, so it is kept
                    // even when one of those checks returns early.
                    if (deletePhoto) {
                        saveKeyedPref("appUserImage", "-1", conference.getEventId())
                        accountDetails.accountSharePhoto = ""
                    } else {
                        if (photoUri != null) {
                            accountDetails.accountSharePhoto = photoUri
                            saveKeyedPref("appUserImage", photoUri!!, conference.getEventId())
                        }
                    }

                    val first_name = first_name_et!!.text
                        .toString()

                    val last_name = last_name_et!!.text
                        .toString()

                    val position = position_et!!.text
                        .toString()

                    val organizationName = organization_et!!.text
                        .toString()

                    val city = city_et!!.text
                        .toString()

                    // These three stay empty if the lookups below throw, and the save continues
                    // with the empty values.
                    var country: String = ""

                    var state: String = ""

                    var pronouns: String = ""


                    try {
                        // The placeholder text means no country; otherwise the value comes from
                        // countryNames at the spinner position, not from the text field.
                        if (country_et.text.toString() == "Select a Country...") {
                            country = ""
                        } else {
                            country = countryNames!![countrySpinner.selectedItemPosition]
                        }

                        // Position 0 is treated as no selection, so the first entry of stateNames
                        // is never saved as a state.
                        if (stateSpinner.selectedItemPosition <= 0) {
                            state = ""
                        } else {
                            state = stateNames!![stateSpinner.selectedItemPosition]
                        }

                        // Position 0 saves nothing, position 4 saves the self-describe text, and
                        // any other position saves that list entry, including a custom value
                        // placed in slot 5.
                        if (pronounsSpinner.selectedItemPosition == 0) {
                            pronouns = ""
                        } else if (pronounsSpinner.selectedItemPosition == 4) {
                            if (hasText(pronounsSelfDescribe.text)) {
                                pronouns = pronounsSelfDescribe.text.toString()
                            } else {
                                pronouns = ""
                            }
                        } else {
                            pronouns = pronounOptions[pronounsSpinner.selectedItemPosition]
                        }
                    } catch (ex: Exception) {
                        // Any failure in the three lookups is only logged, and the save goes on
                        // with whatever values were already set.
                        Logger.logThrowable(ex)
                    }

                    val cellPhone = cell_phone_et!!.text
                        .toString()

                    val officePhone = office_phone_et!!.text
                        .toString()

                    val email = email_et!!.text
                        .toString()


                    // Check for required fields
                    if (!hasText(first_name)) {
                        // First and last name are checked in that order, and only the first
                        // missing one is reported.
                        showPopup(this, "First Name Required", getString(R.string.valid_first_name))
                        return
                    }
                    if (!hasText(last_name)) {
                        showPopup(this, "Last Name Required", getString(R.string.valid_last_name))
                        return
                    }
                    if (!configInfo.hideAppUserEmail()
                        && hasText(email) && (!email.contains("@") || !email.contains("."))
                    ) {
                        showPopup(this, "Valid Email Required", getString(R.string.valid_email))
                        return
                    }
                    // Picking position 4 without typing a self-description blocks the save, even
                    // though the lookup above would have saved an empty value.
                    if (pronounsSpinner.selectedItemPosition == 4 && !hasText(pronounsSelfDescribe.text)) {
                        showPopup(
                            this,
                            "Pronouns Required",
                            getString(R.string.valid_self_describe_pronouns)
                        )
                        return
                    }


                    // Only now, after every check has passed, are the form values written into the
                    // shared account details.
                    accountDetails.apply {
                        accountShareFirstName = first_name
                        accountShareLastName = last_name
                        accountSharePosition = position
                        accountShareCity = city
                        accountShareState = state
                        accountShareCountry = country

                        accountShareTelephoneCell = cellPhone
                        accountShareTelephoneOffice = officePhone
                        accountShareEmail = email
                        accountShareOrganization = organizationName
                        setPronouns(pronouns)
                    }

                    val biography = bio.text
                        .toString()

                    accountDetails.accountShareBiography = biography

                    val website = organizationWebsite.text
                        .toString()

                    accountDetails.accountShareWebsite = website

                    val facebookStr = facebook.text.toString()

                    // The social links go through toHttps before storing; the blog and the website
                    // are stored as typed.
                    accountDetails.accountShareFacebook = toHttps(facebookStr)

                    val linkedInStr = linkedIn.text.toString()

                    accountDetails.accountShareLinkedIn = toHttps(linkedInStr)

                    val twitterStr = twitter.text.toString()

                    accountDetails.accountShareTwitter = toHttps(twitterStr)

                    val blogStr = blog.text.toString()

                    accountDetails.accountShareBlog = blogStr

                    // The custom answers go into the account details before AccountPrefs saves
                    // them, so they are stored in the same write.
                    saveCustomToAccount()
                    AccountPrefs(applicationContext).save(accountDetails)

                    // The AppUser for this event and account is looked up by session labels; when
                    // none is found, only the account details are updated.
                    val appUserRepository = AppUserRepository(this)

                    val sessionState = SessionState()
                    sessionState.putLabel("appEventID", conference.getEventId())
                    sessionState.putLabel("accountID", accountDetails.accountID)
                    val appUser = appUserRepository.findFirst(sessionState) as AppUser?
                    if (appUser != null) {
                        // The AppUser gets the same values as the account details, including the
                        // custom answers and the photo change.
                        saveCustomToUser(appUser)

                        appUser.firstName = first_name
                        appUser.lastName = last_name


                        appUser.position = position
                        appUser.city = city
                        appUser.state = state

                        appUser.country = country


                        appUser.cellPhone = cellPhone
                        appUser.officePhone = officePhone
                        appUser.email = email
                        appUser.organization = organizationName

                        appUser.bio = biography
                        appUser.blog = blogStr
                        appUser.facebook =
                            toHttps(facebookStr)
                        appUser.linkedIn =
                            toHttps(linkedInStr)
                        appUser.twitter =
                            toHttps(twitterStr)
                        appUser.website = website

                        appUser.facebook = toHttps(facebookStr)
                        appUser.twitter = toHttps(twitterStr)
                        appUser.linkedIn = toHttps(linkedInStr)
                        // Same rule as for the account: a pending delete clears the photo, a
                        // pending URI replaces it, and otherwise the photo is left alone.
                        if (deletePhoto) {
                            appUser.photo = ""
                        } else if (photoUri != null) {
                            appUser.photo = photoUri
                        }
                        appUser.setPronouns(pronouns)

                        appUserRepository.save(appUser)
                    }


                    // Without profile editor pages the profile counts as entered
                    val editorData = profileEditorData
                    // With no editor step, the profile counts as entered now; saveAndProceed saves
                    // the account again, so this flag is stored too.
                    if ((editorData == null) || (editorData.pages.size == 0)) {
                        accountDetails.isShareProfileEntered = true

                    }
                    saveAndProceed()
                } else {
                    // Reached when a required custom question is unanswered; checkRequiredAnswers
                    // has already turned its heading red.
                    openPopup(getString(R.string.please_enter_data_for_attendee_profile))
                }
            } else {
                // Reached when a social URL or the blog fails validateUrls; the bad social fields
                // are already red.
                openPopup(getString(R.string.please_enter_valid_urls))
            }
        } catch (e: Exception) {
            // Any other exception during the save is only logged, and the user stays on the screen
            // without a message.
            Logger.logThrowable(e)
        }
    }

    /**
     * Loads the states for the country typed in country_et and shows them as editable; an empty
     * country shows a toast instead.
     */
    @OnClick(R.id.submit_buttom)
    fun submit(@Suppress("UNUSED_PARAMETER") view: View) {
        if (hasText(country_et.text)) {
            showStates(stateRepository.getStateNames(country_et.text.toString()), true)
        } else {
            AppHelper.showToast(
                this,
                getString(R.string.state_unavailable_for_selected_country)
            )
        }
    }

    /**
     * Cancel the account information page.
     *
     * @param view the view that called the method
     */
    fun cancel(@Suppress("UNUSED_PARAMETER") view: View) {
        // Delegates to handleCancel, which may ask for confirmation first.
        handleCancel()
    }

    /**
     * The back button closes the screen directly, without handleCancel's confirmation or its
     * next-activity step.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Asks for confirmation only when the profile was never entered and the account's share flag
     * is on; the dialog can't be dismissed without an answer. Otherwise it finishes when
     * justFinish is set, or else starts the next activity without finishing this one.
     */
    private fun handleCancel() {
        if (!EventScribeApplication.getAccountDetails().isShareProfileEntered
            && isTrueValue(EventScribeApplication.getAccountDetails().getAccountShareFlag())
        ) {
            val dialog: AlertDialog = AlertDialog.Builder(this).create()
            dialog.setTitle("Confirm Cancellation")
            dialog.setMessage(
                "Do you wish to cancel entering your contact information?  This will turn off sharing your information with other attendees."
            )
            dialog.setCancelable(false)
            dialog.setButton(
                AlertDialog.BUTTON_POSITIVE, "Yes",
                ShareDialogClickListener(this, 0)
            )

            dialog.setButton(
                AlertDialog.BUTTON_NEGATIVE, "No",
                ShareDialogClickListener(this, 1)
            )

            dialog.setIcon(android.R.drawable.ic_dialog_alert)
            dialog.show()
        } else {
            if (justFinish) {
                finish()
            } else {
                startActivity(
                    getNextActivityIntent(
                        this,
                        EventScribeApplication.getAccountDetails(), settingsInfo, false
                    )
                )
            }
        }
    }

    /**
     * Returns the checked button's text, or an empty string when no button is checked, because
     * findViewById with -1 returns null.
     */
    private fun getRadioAnswer(question: AccountQuestion): String {
        val radioGroup = questionHolder.findViewWithTag<RadioGroup>(question)
        val checkedButton: RadioButton? = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
        var checkedStr = ""
        if (checkedButton != null) {
            checkedStr = checkedButton.text.toString()
        }
        return checkedStr
    }

    private fun getCheckboxAnswers(question: AccountQuestion): String? {
        val checkedAnswers: MutableList<String?> =
            ArrayList<String?>(question.questionAnswers.size)
        for (j in 0..<question.questionAnswers.size) {
            val answer = question.questionAnswers[j]
            val tag = buildQuestionTag(
                question.questionField, question.questionText,
                answer
            )
            val checkBox = questionHolder.findViewWithTag<CompoundButton>(tag)
            if ((checkBox != null)
                && checkBox.isChecked
            ) {
                checkedAnswers.add(answer)
            }
        }
        return TextUtils.join("@@@", checkedAnswers)
    }

    /**
     * Plain concatenation with no separator: "custom1", "Color?" and "Red" give
     * "custom1Color?Red".
     */
    private fun buildQuestionTag(field: String, text: String, answer: String): String {
        return "$field$text$answer"
    }

    /**
     * @return true if required questions answered, false otherwise
     */
    private fun checkRequiredAnswers(): Boolean {
        // Every required question is checked even after the first failure, so each unanswered
        // heading turns red in one pass.
        var allRequiredAnswered = true

        val red = getColor(R.color.red)

        for (i in questions.indices) { // loop through each question
            val question = questions[i]!!

            // A checkbox question counts as answered as soon as one of its boxes is checked.
            if (question.questionType == 4) { // handle checkboxes
                val answers = question.questionAnswers
                var answerChecked = false
                for (j in 0..<answers.size) {
                    val answer = answers[j]
                    val tag = buildQuestionTag(
                        question.questionField, question.questionText,
                        answer
                    )
                    val checkBox = questionHolder.findViewWithTag<CheckBox>(tag)
                    if ((checkBox != null)
                        && checkBox.isChecked
                    ) {
                        answerChecked = true
                        break
                    }
                }
                if (answerChecked) {
                    continue
                }
            } else { // normal question
                // Text and radio questions are found by the question object: any non-empty text,
                // or any checked button, counts as answered.
                val view = questionHolder.findViewWithTag<View>(question)
                if (view is EditText) {
                    if (view.getText().toString().length > 0) {
                        continue
                    }
                } else if (view is RadioGroup) {
                    if (view.checkedRadioButtonId != -1) {
                        continue
                    }
                }
            }
            // getting here means that the question is not answered
            val textView = questionHolder.findViewWithTag<TextView>(question.questionText)
            // The heading is found by the raw question text, the same tag onCreate gave it.
            textView.setTextColor(red)
            allRequiredAnswered = false
        }
        return allRequiredAnswered
    }

    /**
     * Reads each question's current answer the same way saveCustomToAccount does and writes it
     * into the AppUser custom slot named by the question's field; other field names are ignored.
     */
    private fun saveCustomToUser(appUser: AppUser) {
        if (requiredQuestions != null) {
            for (i in 0..<requiredQuestions!!.size) {
                var answer = ""
                val question = requiredQuestions!![i]
                // Types 4 and 3 use the checkbox and radio readers; every other type reads its
                // EditText, and an empty string is used when none is found.
                when (question!!.questionType) {
                    4 -> answer = getCheckboxAnswers(question)!!
                    3 -> answer =
                        getRadioAnswer(question)

                    else -> {
                        val field = questionHolder.findViewWithTag<EditText>(question)
                        if (field != null) {
                            answer = field.getText().toString()
                        }
                    }
                }

                when (question.questionField) {
                    "custom1" -> appUser.custom1 = answer
                    "custom2" -> appUser.custom2 = answer
                    "custom3" -> appUser.custom3 = answer
                    "custom4" -> appUser.custom4 = answer
                    "custom5" -> appUser.custom5 = answer
                    "custom6" -> appUser.custom6 = answer
                    "custom7" -> appUser.custom7 = answer
                    "custom8" -> appUser.custom8 = answer
                    "custom9" -> appUser.custom9 = answer
                    "custom10" -> appUser.custom10 = answer
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Writes each question's current answer into the account custom slot named by its field, so
     * onCreate can pre-fill it next time; other field names are ignored.
     */
    private fun saveCustomToAccount() {
        if (requiredQuestions != null) {
            for (i in 0..<requiredQuestions!!.size) {
                var answer = ""
                val question = requiredQuestions!![i]
                when (question!!.questionType) {
                    4 -> answer = getCheckboxAnswers(question)!!
                    3 -> answer =
                        getRadioAnswer(question)

                    else -> {
                        val field = questionHolder.findViewWithTag<EditText>(question)
                        if (field != null) {
                            answer = field.getText().toString()
                        }
                    }
                }

                when (question.questionField) {
                    "custom1" -> EventScribeApplication.getAccountDetails()
                        .accountCustom1 = answer

                    "custom2" -> EventScribeApplication.getAccountDetails()
                        .accountCustom2 = answer

                    "custom3" -> EventScribeApplication.getAccountDetails()
                        .accountCustom3 = answer

                    "custom4" -> EventScribeApplication.getAccountDetails()
                        .accountCustom4 = answer

                    "custom5" -> EventScribeApplication.getAccountDetails()
                        .accountCustom5 = answer

                    "custom6" -> EventScribeApplication.getAccountDetails()
                        .accountCustom6 = answer

                    "custom7" -> EventScribeApplication.getAccountDetails()
                        .accountCustom7 = answer

                    "custom8" -> EventScribeApplication.getAccountDetails()
                        .accountCustom8 = answer

                    "custom9" -> EventScribeApplication.getAccountDetails()
                        .accountCustom9 = answer

                    "custom10" -> EventScribeApplication.getAccountDetails()
                        .accountCustom10 = answer

                    else -> {}
                }
            }
        }
    }

    private fun toHttps(url: String): String {
        var url = url
        if (!url.lowercase(
                Locale.getDefault()
            )
                .startsWith("https") && url
                .lowercase(Locale.getDefault()).startsWith("http")
        ) {
            url = url.replace("http", "https")
        }
        return url
    }

    /**
     * Saves the photo state and the current custom answers. Each checked box is saved under its
     * checkbox tag; text and radio answers are saved under the question's hashCode written as a
     * decimal string.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(
            DELETE_PHOTO_STATE,
            deletePhoto
        )

        if (photoUri != null) {
            outState.putString(PHOTO_URI_STATE, photoUri)
        }

        if (requiredQuestions != null) {
            for (i in 0..<requiredQuestions!!.size) {
                val question = requiredQuestions!![i]
                if (question!!.questionType == 4) { // checkbox
                    val answers = question.questionAnswers
                    for (j in 0..<answers.size) {
                        val answer = answers[j]
                        val tag = buildQuestionTag(
                            question.questionField, question.questionText,
                            answer
                        )
                        val checkBox = questionHolder.findViewWithTag<CheckBox>(tag)
                        if ((checkBox != null)
                            && checkBox.isChecked
                        ) {
                            // Only checked boxes are written, and restore treats a missing key as
                            // unchecked.
                            outState.putBoolean(tag, true)
                        }
                    }
                } else {
                    val view = questionHolder.findViewWithTag<View>(question)
                    if (view != null) {
                        if (view is EditText) {
                            // The key must give the same string for the question built after
                            // recreation, otherwise restore finds nothing.
                            outState.putString(question.hashCode().toString() + "", view.getText().toString())
                        } else if (view is RadioGroup) {
                            val radioGroup = view
                            val checkedButton: RadioButton? = radioGroup.findViewById<RadioButton>(radioGroup
                                    .checkedRadioButtonId)
                            if (checkedButton != null) {
                                outState.putString(
                                    question.hashCode().toString() + "",
                                    checkedButton.text.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
        // Called after the custom entries are added, so they go into the same bundle.
        super.onSaveInstanceState(outState)
    }

    /**
     * Android calls this after onCreate has rebuilt the question views, so these values replace
     * the answers onCreate pre-filled from the account.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        if (savedInstanceState != null) {
            // The photo image was already loaded in onCreate from these same keys; this only sets
            // the fields again and does not reload the image.
            deletePhoto = savedInstanceState.getBoolean(DELETE_PHOTO_STATE)

            photoUri = savedInstanceState.getString(PHOTO_URI_STATE)

            if (requiredQuestions != null) {
                for (i in 0..<requiredQuestions!!.size) {
                    val question = requiredQuestions!![i]
                    if (question!!.questionType == 4) { // checkbox
                        val answers = question.questionAnswers
                        for (j in 0..<answers.size) {
                            val answer = answers[j]
                            val tag = buildQuestionTag(
                                question.questionField, question.questionText,
                                answer
                            )
                            val checkBox = questionHolder.findViewWithTag<CheckBox>(tag)
                            if (checkBox != null) {
                                // Every box is set, so a box with no saved entry ends up unchecked
                                // even if the account answer had checked it.
                                val checked = savedInstanceState.getBoolean(tag, false)
                                checkBox.setChecked(checked)
                            }
                        }
                    } else {
                        val view = questionHolder.findViewWithTag<View>(question)
                        if (view != null) {
                            if (view is EditText) {
                                val answer: String? =
                                    savedInstanceState.getString(question.hashCode().toString() + "")
                                // The text replaces whatever onCreate already put in the
                                // field.
                                view.setText(answer)
                            } else if (view is RadioGroup) {
                                val radioGroup = view
                                val checkedAnswer =
                                    savedInstanceState.getString(question.hashCode().toString() + "")
                                if (checkedAnswer != null) {
                                    var i = 0
                                    while (i < radioGroup.childCount) {
                                        val currentButton =
                                            radioGroup.getChildAt(i) as RadioButton
                                        // Every button whose text equals the saved answer is
                                        // checked; inside a RadioGroup this leaves one checked.
                                        if (checkedAnswer == currentButton.text.toString()) {
                                            currentButton.isChecked = true
                                        }
                                        i++
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Static entry points that the helper listeners use to act on the activity's private state.
     */
    companion object {
        const val DEFAULT_MODE: Int = 0

        @JvmStatic
        fun applySelfDescribe(activity: AttendeeProfileActivity, enable: Boolean) {
            if (enable) {
                activity.pronounsSelfDescribe.visibility = View.VISIBLE
            } else {
                //hide this textbox
                val text = activity.pronounsSelfDescribe.text.toString()
                if (hasText(text)) {
                    activity.pronounOptions[5] = text
                    activity.pronouns_et.setText(text)
                    activity.pronounsSpinner.setSelection(5)

                    activity.pronounsSelfDescribe.visibility = View.GONE
                    activity.pronounsSpinner.onItemSelectedListener = activity.pronounSelectListener
                }
            }
        }

        @JvmStatic
        fun onPhotoOptionSelected(activity: AttendeeProfileActivity, which: Int) {
            if (which == 0) {
                activity.deletePhoto = true
                activity.showDefaultPhoto()
            } else {
                val builder = CropImage.ActivityBuilder()
                builder.setGuidelines(CropImageView.Guidelines.ON)
                builder.start(activity)
            }
        }

        @JvmStatic
        fun startCropActivity(activity: AttendeeProfileActivity) {
            val builder = CropImage.ActivityBuilder()
            builder.setGuidelines(CropImageView.Guidelines.ON)
            builder.start(activity)
        }
    }
}
