/*
 * Lets the user edit one lead's profile and save it through LeadEditViewModel. onCreate sets up
 * three observers. The screen-data result fills in the lead, tints the header, sets up the photo,
 * pronoun and country pickers, and then asks for states. The states result fills the state picker,
 * and the update result closes the screen with the lead's account ID. Text, photo and picker
 * changes call updateSaveButton, which shows Save only while the form differs from the loaded
 * lead. The lead is assigned by the screen-data result and must exist before any save, photo or
 * change check runs, because each of them reads it.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.BindViews
import butterknife.OnClick
import butterknife.ViewCollections

import com.canhub.cropper.CropImage
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.base.BaseActivity
import com.canhub.cropper.CropImageView
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import dagger.android.AndroidInjection
import slides.ui.AttendeeSpinnerAdapter
import com.canhub.cropper.CropImage.ActivityBuilder as CropImageBuilder
import app.util.AppHelper
import viewmodel.ViewModelFactory
import app.velrivik.LeadViewBinder as ViewColorAction
import links.UrlPrefixFocusListener
import app.log.Logger
import app.velrivik.data.LeadEditData
import image.display.ImageListener

import java.io.FileNotFoundException
import javax.inject.Inject

class LeadEditActivity : BaseActivity() {

    /**
     * The loaded lead. It is assigned in the screen-data success branch and is the baseline that
     * updateSaveButton compares the form against. onSaveBtnClick writes the form back into this
     * same object before it is sent.
     */
    lateinit var lead: Lead

    /**
     * Image URI shown when the lead has no photo or the photo was deleted; loadDefaultPhoto passes
     * it to analytics.displayImage.
     */
    private val defaultPhotoUri: String = "drawable://2131230825"

    @BindView(R.id.state_et)   lateinit var state_et: EditText
    @BindView(R.id.linkedin_et)lateinit var linkedIn: EditText
    @BindView(R.id.loading)    lateinit var loading: LinearLayout
    @BindView(R.id.state_hider_view)   lateinit var stateHider: View
    /**
     * Section heading texts that are tinted with the nav background color once screen data
     * arrives.
     */
    @BindViews(R.id.contact_details_txt,
            R.id.personal_details_txt,
            R.id.organization_details_txt,
            R.id.location_details_txt,
            R.id.social_details_txt,
            R.id.bio_details_txt)
    lateinit var details: List<TextView>
    /**
     * Section icons that are tinted together with the headings, but passed a different mode value
     * to the binder.
     */
    @BindViews(
            R.id.personal_details_iv,
            R.id.organization_details_iv,
            R.id.bio_details_iv,
            R.id.social_media_details_iv,
            R.id.location_details_iv,
            R.id.contact_details_iv
    )
    lateinit var icons: List<ImageView>
    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: LeadEditViewModel

    @BindView(R.id.attendeePhotoIV) lateinit var attendeePhotoIV: ImageView
    @BindView(R.id.first_name_et)  lateinit var first_name_et: EditText
    @BindView(R.id.last_name_et)   lateinit var last_name_et: EditText
    @BindView(R.id.pronouns_et)   lateinit var pronouns_et: EditText
    @BindView(R.id.pronouns_spinner)   lateinit var pronounsSpinner: Spinner
    /**
     * Pronoun choices from the screen data. Slot 5 is overwritten with a custom or self-described
     * value so the spinner can show it.
     */
    lateinit var pronounsList: MutableList<String>
    @BindView(R.id.pronouns_Self_describe_et)   lateinit var pronounsSelfDescribe: EditText
    private var pronounsAdapter: AttendeeSpinnerAdapter? = null
    @BindView(R.id.country_spinner)    lateinit var countrySpinner: Spinner
    @BindView(R.id.country_et)    lateinit var country_et: EditText
    @BindView(R.id.state_spinner)  lateinit var stateSpinner: Spinner
    /**
     * Readable from outside but only replaced here, when the country and state results arrive.
     */
    var countryList: List<String> = ArrayList()
        private set
    var stateList: List<String> = ArrayList()
        private set
    @BindView(R.id.organization_et)    lateinit var organization_et: EditText
    @BindView(R.id.organization_website_et) lateinit var organizationWebsite: EditText
    @BindView(R.id.city_et)    lateinit var city_et: EditText
    @BindView(R.id.cell_phone_et)  lateinit var cell_phone_et: EditText
    @BindView(R.id.office_phone_et)    lateinit var office_phone_et: EditText
    @BindView(R.id.email_et)   lateinit var email_et: EditText
    @BindView(R.id.twitter_et) lateinit var twitter: EditText
    @BindView(R.id.position_et)    lateinit var position_et: EditText
    @BindView(R.id.bio_et) lateinit var bio: EditText
    /**
     * Each social field gets a listener built with that site's profile URL prefix.
     */
    private val twitterFocusListener = UrlPrefixFocusListener("https://twitter.com/")
    private val linkedInFocusListener = UrlPrefixFocusListener("https://www.linkedin.com/in/")

    /**
     * Either "0" or "1" in this class. It becomes "1" when the user deletes the photo and "0" when
     * a new one is picked. It is compared with the lead's flag to detect a change and copied to
     * the lead on save.
     */
    private var photoDeleteFlag: String? = "0"
    /**
     * Working copy of the photo location. It is null after a delete and compared with
     * lead.photoURL in updateSaveButton.
     */
    private var photoUrl: String? = null

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Maps both null and "" to "", so a missing field and an empty box compare as equal.
         */
        private fun emptyIfNull(s: String?): String =
            if (s.isNullOrEmpty()) "" else s

        /**
         * Trimmed text, so "  Ann " reads as "Ann" and surrounding spaces never count as an edit.
         */
        private fun EditText.textOf(): String =
            text.toString().trim()

        // Entry point for the fields' text watchers.
        @JvmStatic fun updateSaveButton(activity: LeadEditActivity) = activity.updateSaveButton()
    }

    /**
     * Visibility is only touched while the activity is alive and not finishing. INVISIBLE keeps
     * the loading view's layout space.
     */
    override fun hideLoading() {
        if (!this.isDestroyed && !this.isFinishing) {
            loading.visibility = View.INVISIBLE
        }
    }

    override fun onDataChanged() {
        if (!this.isDestroyed && !this.isFinishing) {
            loading.visibility = View.VISIBLE
        }
    }

    override fun setupViews() {}

    /**
     * Only successful results are handled. Both photo branches set photoUrl and reset the delete
     * flag to "0", so a new photo undoes an earlier delete.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            var resultUri: Uri? = null
            // A picked image: its URI string is loaded and stored as the working photo.
            if (requestCode == 5) {
                val selectedImage = data?.data
                loadPhoto("$selectedImage")
                photoUrl = "${data?.data ?: resultUri}"
                photoDeleteFlag = "0"

            } else if (requestCode == 203) {
                // The cropped image URI is read from the crop activity's result.
                val result = CropImage.getActivityResult(data)
                resultUri = result?.uri
                try {
                    loadPhoto("$resultUri")
                    photoUrl = "$resultUri"
                    photoDeleteFlag = "0"
                } catch (e: FileNotFoundException) {
                    Logger.logThrowable(e)
                } catch (e: NullPointerException) {
                    val path = AppHelper.getFilePathFromUri(applicationContext, resultUri!!)
                    loadPhoto("file://$path")
                    photoUrl = "file://$path"
                    photoDeleteFlag = "0"
                }
            }

            // Once a photo is set, tapping it offers delete or replace instead of going straight
            // to the cropper.
            attendeePhotoIV.setOnClickListener { showPhotoOptions() }
            updateSaveButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before anything in the
        // base class or the view model lookup needs it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Views are bound here; every bound field below is usable only after this call.
        setContentViewAndBind(R.layout.activity_lead_edit)

        viewModel = ViewModelProvider(this, viewModelFactory)[LeadEditViewModel::class.java]
        viewModel.leadEditScreenData.observe(this, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> onDataChanged()
                Status.SUCCESS -> {
                    hideLoading()
                    val screenData = resource.data as LeadEditData
                    lead = screenData.lead
                    val info = screenData.configInfo
                    // Each direct TextView child of the header gets the nav foreground color as
                    // text color, and each ImageView child gets it as a drawable tint. The
                    // background changes only when a nav background color is given.
                    val layout = findViewById<RelativeLayout>(R.id.header)!!
                    val childCount = layout.childCount
                    for (i in 0 until childCount) {
                        val childAt = layout.getChildAt(i)
                        if (childAt is TextView) {
                            childAt.setTextColor(Color.parseColor(info.navFgColor))
                        } else if (childAt is ImageView) {
                            DrawableCompat.setTint(childAt.drawable, Color.parseColor(info.navFgColor))
                        }
                    }
                    if (AppHelper.hasText(info.navBgColor)) {
                        layout.background = ColorDrawable(Color.parseColor(info.navBgColor))
                    }
                    val tintInfo = screenData.configInfo
                    if (AppHelper.hasText(tintInfo.navBgColor)) {
                        val parseColor = Color.parseColor(tintInfo.navBgColor)
                        ViewCollections.run(icons, ViewColorAction(parseColor, 1))
                        ViewCollections.run(details, ViewColorAction(parseColor, 2))
                    }
                    photoUrl = lead.photoURL
                    photoDeleteFlag = lead.photoDeleteFlag
                    if (!photoUrl.isNullOrEmpty()) {
                        loadPhoto(photoUrl!!)
                    } else {
                        loadDefaultPhoto()
                    }

                    // A mutable copy, because a custom pronoun may be written into slot 5 below.
                    pronounsList = screenData.pronouns.toMutableList()
                    pronounsAdapter = AttendeeSpinnerAdapter(this, pronounsList).apply {
                        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    }
                    pronounsSpinner.adapter = pronounsAdapter
                    pronounsSpinner.onItemSelectedListener = pronounsSpinnerListener
                    pronounsSelfDescribe.onFocusChangeListener = selfDescribeFocusListener
                    val pronouns = lead.pronouns
                    // A saved pronoun that is in the list is selected directly. Otherwise it takes
                    // slot 5 and the adapter is notified so the spinner shows it. For example,
                    // "xe/xem" becomes pronounsList[5] and, unless it already appears earlier in
                    // the list, indexOf returns 5.
                    if (AppHelper.hasText(pronouns)) {
                        pronouns_et.setText(pronouns)
                        if (pronounsList.contains(pronouns)) {
                            pronounsSpinner.setSelection(pronounsList.indexOf(pronouns))
                        } else {
                            if (pronouns != null) {
                                pronounsList[5] = pronouns
                            }
                            pronounsAdapter?.notifyDataSetChanged()
                            pronounsSpinner.setSelection(pronounsList.indexOf(pronouns))
                        }
                    }

                    // The spinner and the lookups work on the country names.
                    val countries = screenData.countryList.map { it.countryName }
                    countryList = countries
                    val country = lead.country
                    val countryAdapter = AttendeeSpinnerAdapter(this, R.layout.attendee_profile_spinner_textview, countries)
                    countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    countrySpinner.adapter = countryAdapter
                    countrySpinner.onItemSelectedListener = countrySpinnerListener
                    // A country is selected only if it appears in the list; otherwise the
                    // spinner shows the placeholder and the box stays empty. Either way states are requested, so the state
                    // observer always runs after screen data arrives.
                    if (AppHelper.hasText(country) && countries.indexOf(country) != -1) {
                        country_et.setText(country)
                        countrySpinner.setSelection(countries.indexOf(country))
                        loadStates(country)
                    } else {
                        country_et.setText("")
                        countrySpinner.setSelection(countries.indexOf("Select a Country..."))
                        loadStates("Select a Country...")
                    }

                    // Fields are filled before their text watchers are attached, so filling them
                    // does not fire the watchers; null values become empty boxes.
                    val leadData = screenData.lead
                    first_name_et.setText(emptyIfNull(leadData.fn))
                    last_name_et.setText(emptyIfNull(leadData.ln))
                    pronouns_et.setText(emptyIfNull(leadData.pronouns))
                    position_et.setText(emptyIfNull(leadData.pos))
                    organization_et.setText(emptyIfNull(leadData.org))
                    organizationWebsite.setText(emptyIfNull(leadData.web))
                    city_et.setText(emptyIfNull(leadData.city))
                    cell_phone_et.setText(emptyIfNull(leadData.cell))
                    office_phone_et.setText(emptyIfNull(leadData.office))
                    email_et.setText(emptyIfNull(leadData.email))
                    twitter.setText(emptyIfNull(leadData.twitter))
                    linkedIn.setText(emptyIfNull(leadData.lin))
                    bio.setText(emptyIfNull(leadData.bio))

                    // Each field gets its own watcher with a distinct index; the watchers reach
                    // updateSaveButton through the companion entry point.
                    first_name_et.addTextChangedListener(LeadFieldTextWatcher(this, 6))
                    last_name_et.addTextChangedListener(LeadFieldTextWatcher(this, 7))
                    pronouns_et.addTextChangedListener(LeadFieldTextWatcher(this, 8))
                    position_et.addTextChangedListener(LeadFieldTextWatcher(this, 9))
                    organization_et.addTextChangedListener(LeadFieldTextWatcher(this, 10))
                    organizationWebsite.addTextChangedListener(LeadFieldTextWatcher(this, 11))
                    city_et.addTextChangedListener(LeadFieldTextWatcher(this, 12))
                    state_et.addTextChangedListener(LeadFieldTextWatcher(this, 13))
                    country_et.addTextChangedListener(LeadFieldTextWatcher(this, 14))
                    cell_phone_et.addTextChangedListener(LeadFieldTextWatcher(this, 0))
                    office_phone_et.addTextChangedListener(LeadFieldTextWatcher(this, 1))
                    email_et.addTextChangedListener(LeadFieldTextWatcher(this, 2))
                    twitter.addTextChangedListener(LeadFieldTextWatcher(this, 3))
                    linkedIn.addTextChangedListener(LeadFieldTextWatcher(this, 4))
                    bio.addTextChangedListener(LeadFieldTextWatcher(this, 5))
                }
                Status.ERROR -> {
                    hideLoading()
                    showAlert("Alert", resource.error?.message)
                }
                else -> {}
            }
        })
        // States arrive after loadStates. lead is already assigned by then on the screen-data
        // path, and its state is matched against the new list.
        viewModel.states.observe(this, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> onDataChanged()
                Status.SUCCESS -> {
                    hideLoading()
                    @Suppress("UNCHECKED_CAST")
                    val list = resource.data as List<String>
                    Logger.logDebug("state list = $list")
                    // The cover over the state controls is removed once a list is available.
                    stateHider.visibility = View.GONE
                    stateList = list
                    val state = lead.state
                    val stateAdapter = AttendeeSpinnerAdapter(this, R.layout.attendee_profile_spinner_textview, list)
                    stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    stateSpinner.adapter = stateAdapter
                    stateSpinner.onItemSelectedListener = stateSpinnerListener
                    // A saved state is selected only if the new list contains it; otherwise the
                    // state box is cleared. A country change that drops the old state therefore
                    // empties the box, which updateSaveButton then counts as an edit.
                    if (AppHelper.hasText(state) && list.indexOf(state) != -1) {
                        state_et.setText(state)
                        stateSpinner.setSelection(list.indexOf(state))
                    } else {
                        state_et.setText("")
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    AppHelper.showToast(this, resource.error?.message)
                }
                else -> {}
            }
        })
        viewModel.updateLeadResult.observe(this, Observer { resource ->
            when (resource.status) {
                Status.LOADING -> onDataChanged()
                // On success the screen always closes with RESULT_OK and the lead's account ID.
                // The profile is sent to the server only when the result value is true. On error
                // the screen stays open with a toast, so the user can retry.
                Status.SUCCESS -> {
                    hideLoading()
                    if (resource.data as Boolean) {
                        viewModel.sendLeadProfileDataToServer(lead)
                    }
                    val resultIntent = Intent()
                    resultIntent.putExtra("LeadAccountID", lead.accountID)
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
                Status.ERROR -> {
                    hideLoading()
                    AppHelper.showToast(this, resource.error?.message)
                }
                else -> {}
            }
        })

        // A kept view model replays its last result; only a fresh one needs the request.
        if (viewModel.leadEditScreenData.value == null) {
            val leadAccountID = intent.getStringExtra("LeadAccountID")
            viewModel.getLeadEditScreenData(leadAccountID)
        }

        // Focus listeners are attached here because they do not depend on loaded data.
        twitter.onFocusChangeListener = twitterFocusListener
        linkedIn.onFocusChangeListener = linkedInFocusListener
         // Only the pronouns text box is hidden; the pronoun spinner is left as it is.
         if (configInfo.hidePronounFields) {
            pronouns_et.visibility = View.GONE
        }
    }

    /**
     * Asks the view model for the states of the given country; the answer arrives in the states
     * observer.
     */
    fun loadStates(s: String?) {
        viewModel.getStates(s)
    }

    /**
     * Built at construction, so each spinner reuses one listener. The second argument tells the
     * shared listener class which spinner it serves.
     */
    private val stateSpinnerListener = LeadEditSpinnerListener(this, 2)
    private val countrySpinnerListener = LeadEditSpinnerListener(this, 0)
    private val pronounsSpinnerListener = LeadEditSpinnerListener(this, 1)
    /**
     * Gaining focus shows the self-describe box. Losing focus with text puts that text into slot
     * 5, copies it into the pronouns box, selects slot 5, hides the box and reinstalls the pronoun
     * listener. Losing focus with an empty box leaves everything unchanged.
     */
    private val selfDescribeFocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            pronounsSelfDescribe.visibility = View.VISIBLE
        } else {
            val s = pronounsSelfDescribe.text.toString()
            if (AppHelper.hasText(s)) {
                // the self-described text takes the list's last slot
                pronounsList[5] = s
                pronouns_et.setText(s)
                pronounsSpinner.setSelection(5)
                pronounsSelfDescribe.visibility = View.GONE
                pronounsSpinner.onItemSelectedListener = pronounsSpinnerListener
            }
        }
    }

    /**
     * With no photo, a tap goes straight to the cropper. The save check is refreshed because a
     * delete changes photoUrl and the delete flag.
     */
    private fun loadDefaultPhoto() {
        analytics.displayImage(attendeePhotoIV, defaultPhotoUri)
        attendeePhotoIV.setOnClickListener { openCropImage() }
        updateSaveButton()
    }

    /**
     * The save check is refreshed only when the load completes, so a failed or cancelled load
     * leaves the Save button as it was.
     */
    private fun loadPhoto(targetImageURL: String) {
        analytics.displayImageWithListener(attendeePhotoIV, targetImageURL, object: ImageListener {
            override fun onLoadingStarted(imageUri: String?, view: View?) {
            }

            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                updateSaveButton()
            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {
            }

            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
            }

        })
        attendeePhotoIV.setOnClickListener { showPhotoOptions() }
    }

    /**
     * Starts the crop activity with guidelines shown; its result comes back through
     * onActivityResult.
     */
    private fun openCropImage() {
        val builder = CropImageBuilder()
        builder.setGuidelines(CropImageView.Guidelines.ON)
        builder.start(this)
    }

    /**
     * Copies every field, trimmed, into the lead object itself and hands it to the view model; the
     * result comes back in the updateLeadResult observer. For fn "Ann" and ln "Lee", fulln is "Ann
     * Lee" and fulln2 is "Lee, Ann".
     */
    @OnClick(R.id.btnSave)
    fun onSaveBtnClick() {
        lead.photoURL = photoUrl
        lead.fn = first_name_et.textOf()
        lead.ln = last_name_et.textOf()
        lead.fulln = "${lead.fn} ${lead.ln}"
        lead.fulln2 = "${lead.ln}, ${lead.fn}"
        lead.pronouns = pronouns_et.textOf()
        lead.pos = position_et.textOf()
        lead.org = organization_et.textOf()
        lead.web = organizationWebsite.textOf()
        lead.city = city_et.textOf()
        lead.state = state_et.textOf()
        lead.country = country_et.textOf()
        lead.cell = cell_phone_et.textOf()
        lead.office = office_phone_et.textOf()
        lead.email = email_et.textOf()
        lead.twitter = twitter.textOf()
        lead.lin = linkedIn.textOf()
        lead.bio = findViewById<EditText>(R.id.bio_et)!!.textOf()
        lead.photoDeleteFlag = photoDeleteFlag

        // The spinner decides the saved pronouns and replaces the value read from the pronouns box
        // above. Position 0 gives "", position 4 gives the self-describe text or "", and any other
        // position gives that list entry; position 2, for example, saves pronounsList[2].
        val pronounsVal = when {
            pronounsSpinner.selectedItemPosition == 0 -> "" // None
            pronounsSpinner.selectedItemPosition == 4 -> // Self-describe
                if (AppHelper.hasText(pronounsSelfDescribe.text)) {
                    pronounsSelfDescribe.text.toString()
                } else {
                    ""
                }
            else -> pronounsList[pronounsSpinner.selectedItemPosition]
        }

        lead.pronouns =
                pronounsVal

        viewModel.updateLead(lead)
    }

    /**
     * Reloads the states for whatever is typed in the country box.
     */
    @OnClick(2131363007)
    fun submit(view: View) {
        loadStates(country_et.text.toString())
    }

    @OnClick(R.id.btnCancel)
    fun onCancelBtnClick() {
        this.finish()
    }

    /**
     * Item 0, shown in red, deletes the photo: the flag becomes "1", photoUrl is cleared and the
     * default image is shown. Any other item opens the cropper.
     */
    private fun showPhotoOptions() {
        val items = arrayOf<CharSequence>(Html.fromHtml(
                "<font color='#ff0000'>${getString(R.string.delete_current_photo)}</font>"),
                getString(R.string.new_photo))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.add_photo_dialog_title))
        builder.setItems(items) { _, which ->
            if (which == 0) {
                photoDeleteFlag = "1"
                photoUrl = null
                loadDefaultPhoto()
            } else {
                openCropImage()
            }
        }
        builder.show()
    }

    /** Tells the user that the chosen photo could not be loaded. */
    fun showImageLoadError() {
        AppHelper.showToast(this, getString(R.string.lead_photo_load_error))
    }

    /**
     * Shows Save only when some value differs from the loaded lead. The photo URL is compared as
     * is, so null and null count as equal. Text fields are compared after emptyIfNull and
     * trimming: with lead.fn null and an empty box nothing has changed, but typing "Ann" shows
     * Save. lead must already be assigned.
     */
    private fun updateSaveButton() {
        var shouldSave = (lead.photoURL == photoUrl) == false
        // text check
        if (emptyIfNull(lead.fn) != first_name_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.ln) != last_name_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.pronouns) != pronouns_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.pos) != position_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.org) != organization_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.web) != organizationWebsite.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.city) != city_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.state) != state_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.country) != country_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.cell) != cell_phone_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.office) != office_phone_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.email) != email_et.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.twitter) != twitter.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.lin) != linkedIn.textOf()) {
            shouldSave = true
        }
        if (emptyIfNull(lead.bio) != findViewById<EditText>(R.id.bio_et)!!.textOf()) {
            shouldSave = true
        }
        if (lead.photoDeleteFlag != photoDeleteFlag) {
            shouldSave = true
        }

        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if (shouldSave) {
            findViewById<View>(R.id.btnSave)!!.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.btnSave)!!.visibility = View.GONE
        }

    }

}
