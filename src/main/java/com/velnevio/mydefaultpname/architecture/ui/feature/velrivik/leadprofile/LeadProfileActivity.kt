/*
 * Shows one lead's profile and keeps it in step with the server. onCreate asks
 * LeadProfileViewModel for the lead named by the "LeadAccountID" intent extra. Each SUCCESS from
 * the profile LiveData fills the header, links, contact rows, biography, notes, ribbons, tags and
 * answered questions, and hides any section that has no data. Rating taps, the notes dialog and
 * event-bus events go back through the view model or start other screens; a RESULT_OK from the
 * questions, edit or actions screens reloads the profile by the returned id. The rating and notes
 * observers are attached only after a successful load, and they share savedNotes, notesDraft and
 * isSettingRating with the dialog and the rating listeners.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.WebviewActivityWithSearch
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserRepository
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadAnswer
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadTagAdapter
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist.LeadListTouchListener
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.menu.MenuViewBuilder

import app.dravoria.ActionBarFactory
import app.velrivik.data.LeadProfileData
import image.display.ImageConfig
import image.display.ImageConfigBuilder
import app.menu.MenuState
import app.model.ActionsEvent
import app.model.EditLeadEvent
import app.model.EngagementEvent
import app.model.NotesEditEvent
import app.model.QuestionsEvent
import app.session.SessionState
import app.util.AppHelper
import org.greenrobot.eventbus.Subscribe
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import viewmodel.ViewModelFactory
import app.view.ViewUtils
import app.log.Logger
import dagger.android.AndroidInjection
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * The activity is built on BaseActivity, which supplies conference, configInfo, appInfo,
 * analytics, tileHelper, menuHelper, showAlert and setContentViewAndBind; the three get...Source
 * overrides at the end hand this activity and the injected factory back to it.
 */
class LeadProfileActivity : BaseActivity() {

    companion object {
        // Static entry points used by the observers, listeners and dialog callbacks.
        @JvmStatic fun onLeadProfileLoaded(activity: LeadProfileActivity, resource: Resource<*>) = activity.onLeadProfileLoaded(resource)
        @JvmStatic fun onNotesLoaded(activity: LeadProfileActivity, resource: Resource<*>) = activity.onNotesLoaded(resource)
        @JvmStatic fun onActionsResult(activity: LeadProfileActivity, result: ActivityResult) = activity.onActionsResult(result)
        @JvmStatic fun onQuestionsResult(activity: LeadProfileActivity, result: ActivityResult) = activity.onQuestionsResult(result)
        @JvmStatic fun openLinkedin(activity: LeadProfileActivity, url: String) = activity.openLinkedin(url)
        @JvmStatic fun openTwitter(activity: LeadProfileActivity, url: String) = activity.openTwitter(url)
        @JvmStatic fun openPresentation(activity: LeadProfileActivity, url: String) = activity.openPresentation(url)
        @JvmStatic fun onRatingChanged(activity: LeadProfileActivity, rating: Float) = activity.onRatingChanged(rating)
        /**
         * The companion takes the activity first and passes previousRating second, while the
         * instance method takes the event first, so keep the argument order straight when changing
         * either signature.
         */
        @JvmStatic fun onRatingTouch(activity: LeadProfileActivity, previousRating: Ref.FloatRef, event: MotionEvent?) = activity.onRatingTouch(event, previousRating)
        @JvmStatic fun onEditDialogConfirm(activity: LeadProfileActivity, editText: EditText, dialog: AlertDialog) = activity.onEditDialogConfirm(editText, dialog)
    }

    /**
     * Filled by AndroidInjection.inject in onCreate, which runs before super.onCreate so the
     * factory exists before anything in BaseActivity could need it.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created in onCreate from viewModelFactory; every load, rating and notes call goes through
     * this instance.
     */
    private lateinit var viewModel: LeadProfileViewModel

    @BindView(R.id.lead_profile_bottom_menu_background_iv) lateinit var bottomMenuBackground: RelativeLayout
    @BindView(R.id.tertiary_menu) lateinit var tertiaryMenuLayout: RelativeLayout
    @BindView(R.id.tertiary_menu_background_iv) lateinit var tertiaryMenuBackground: ImageView
    @BindView(R.id.tertiary_menu_icons) lateinit var tertiaryMenuIconLayout: LinearLayout
    @BindView(R.id.progress_bar) lateinit var progressbar: ProgressBar
    @BindView(R.id.lead_profile_lead_pic) lateinit var leadProfilePic: ImageView
    @BindView(R.id.lead_profile_lead_name) lateinit var leadName: AppCompatTextView
    @BindView(R.id.lead_profile_lead_rating) lateinit var leadRating: RatingBar
    @BindView(R.id.lead_profile_lead_designation) lateinit var leadDesignation: AppCompatTextView
    @BindView(R.id.lead_profile_lead_work) lateinit var leadWork: AppCompatTextView
    @BindView(R.id.lead_profile_lead_place) lateinit var leadPlace: AppCompatTextView
    @BindView(R.id.lead_profile_lead_notes) lateinit var leadNotes: AppCompatTextView
    @BindView(R.id.lead_profile_lead_notes_detail) lateinit var leadNotesDetail: AppCompatTextView
    @BindView(R.id.lead_profile_lead_linkedin) lateinit var leadLinkedin: AppCompatImageView
    @BindView(R.id.lead_profile_lead_twitter) lateinit var leadTwitter: AppCompatImageView
    @BindView(R.id.lead_profile_lead_presentation) lateinit var leadPresentation: AppCompatImageView
    @BindView(R.id.ll_contact_information) lateinit var llContactInformation: LinearLayout
    @BindView(R.id.lead_profile_cell_phone) lateinit var leadCellPhone: AppCompatTextView
    @BindView(R.id.lead_profile_office_phone) lateinit var leadOfficePhone: AppCompatTextView
    @BindView(R.id.lead_profile_email) lateinit var leadEmail: AppCompatTextView
    @BindView(R.id.lead_profile_lead_biography) lateinit var leadBiographyTitle: AppCompatTextView
    @BindView(R.id.lead_profile_lead_biography_Detail) lateinit var leadBiographyDetail: AppCompatTextView
    @BindView(R.id.lead_profile_lead_banners) lateinit var leadBannerLinearLayout: LinearLayout
    @BindView(R.id.llActions) lateinit var leadActions: RecyclerView
    @BindView(R.id.llQuestions) lateinit var llQuestions: LinearLayout

    /**
     * Set on each successful profile load; the engagement handler checks isInitialized before
     * reading it, because an event can arrive before the first load.
     */
    private lateinit var leadProfileData: LeadProfileData
    /**
     * The last notes text known to be on the server; it pre-fills the edit dialog and is replaced
     * by notesDraft once an update succeeds.
     */
    private var savedNotes: String = ""
    /**
     * Holds the text last sent to updateNotes, so onNotesLoaded can show it when the update
     * reports true.
     */
    private var notesDraft: String = ""
    /**
     * Set only while onRatingUpdated puts back an old rating, so that change neither sends a new
     * setRatings call nor disturbs the touch bookkeeping.
     */
    private var isSettingRating = false

    /**
     * One image config per activity, with disk and memory caching, used for the lead photo.
     */
    private val imageOptions: ImageConfig = ImageConfigBuilder().run {
        setCacheOnDisk(true)
        setCacheInMemory(true)
        resetCache()
        build()
    }

    /**
     * Registered as a field initializer, which runs before the activity reaches STARTED, as
     * registerForActivityResult requires; both the questions screen and the edit screen report
     * back through this launcher.
     */
    private val questionsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LeadProfileObserver(this, 1))

    /**
     * Results from the actions screen arrive here; the observer is built with the selector value
     * 0, where the questions launcher uses 1.
     */
    private val actionsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LeadProfileObserver(this, 0))

    /**
     * The returned intent must carry "LeadAccountID"; a missing extra or a result other than
     * RESULT_OK leaves the screen as it is.
     */
    private fun onQuestionsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val leadId = result.data?.getStringExtra("LeadAccountID")
            if (leadId != null) viewModel.getLeadProfileData(leadId)
        }
    }

    /**
     * Same rule as the questions result: only RESULT_OK with an id triggers a fresh
     * getLeadProfileData.
     */
    private fun onActionsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val leadId = result.data?.getStringExtra("LeadAccountID")
            if (leadId != null) viewModel.getLeadProfileData(leadId)
        }
    }

    /**
     * Results can arrive after the user has left the screen, so the progress bar is only touched
     * while the activity is still alive.
     */
    override fun hideLoading() {
        if (!isDestroyed && !isFinishing) progressbar.visibility = View.INVISIBLE
    }

    /**
     * The title is cleared so the action bar shows no text, and the banner is resolved for the
     * "Home" key.
     */
    override fun setupViews() {
        menuHelper = ActionBarFactory.create(27, conference)
        menuHelper?.setTitle("")
        setBannerView(BannerViewBinder(
            appInfo,
            bannerView,
            analytics,
            tileHelper
        ).resolveBanner("Home"))
    }

    /**
     * Called on LOADING from both the profile and the notes streams to show the progress bar.
     */
    override fun onDataChanged() {
        if (!isDestroyed && !isFinishing) progressbar.visibility = View.VISIBLE
    }

    /**
     * Hands the launching "LeadAccountID" back as a RESULT_OK extra, so the caller can refresh
     * that lead; the value is null if the screen was started without one.
     */
    override fun onBackPressed() {
        val leadAccountId = intent.getStringExtra("LeadAccountID").also { Logger.logDebug("onBackPressed leadAccountId = $it") }
        val returnIntent = Intent().apply {
            putExtra("LeadAccountID", leadAccountId)
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Views are bound here, before the observer below is attached, so a value that LiveData
        // delivers at once finds the views ready.
        setContentViewAndBind(R.layout.activity_lead_retrieval_profile)

        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadProfileViewModel::class.java)
        // Selector 0 on this observer routes profile results to onLeadProfileLoaded through the
        // companion entry point.
        viewModel.getProfileDataLiveData().observe(this, LeadProfileObserver(this, 0))

        // Without the extra nothing is requested, and the screen stays empty apart from its menus.
        intent.getStringExtra("LeadAccountID")?.let { viewModel.getLeadProfileData(it) }

        bottomMenuBackground.background = resources.getDrawable(R.drawable.menu_navbar_blue, null)

        // A non-empty leadProfileMenu label builds and renders the tertiary menu, with a MenuState
        // holding share and account details as its callback handler; an empty label collapses the
        // menu area to zero height.
        if(configInfo.leadProfileMenu.length > 0){
            val menuState = MenuState(this).apply {
                setConference(conference)
                setAccountDetails(EventScribeApplication.getAccountDetails())
                setTile(tileHelper)
                setShareMessageId(conference.config.facebookURL)
                setShareUrl(configInfo.twitterURL)
            }
            MenuViewBuilder().apply {
                setActivity(this@LeadProfileActivity)
                setImageLoader(analytics)
                setConference(conference)
                setLabel(configInfo.leadProfileMenu)
                setImageView(tertiaryMenuBackground)
                setRelativeLayout(tertiaryMenuLayout)
                setLinearLayout(tertiaryMenuIconLayout)
                setCallbackHandler(menuState)
            }.createRenderer().render()
        }else {
            ViewUtils.setHeight(0, tertiaryMenuLayout)
        }
    }

    /**
     * LOADING shows the progress bar, ERROR hides it and shows the message, and SUCCESS stores the
     * data and renders every section; a null lead renders nothing but still hides the progress
     * bar.
     */
    private fun onLeadProfileLoaded(it: Resource<*>) {
        when (it.status) {
            Status.LOADING -> {
                onDataChanged()
            }
            Status.SUCCESS -> {
                val data = it.data as LeadProfileData
                leadProfileData = data
                val lead = data.lead
                if (lead != null) {
                    val rating = lead.stars
                    // Only the first character of stars is read, so "4" and "4.5" both give a
                    // rating of 4.0; null or empty gives 0.
                    if(!rating.isNullOrEmpty())
                        leadRating.rating = rating
                            .substring(0, 1)
                            .toFloat()
                    else leadRating.rating = 0f
                    // The change and touch listeners are set again on each successful load; the
                    // touch listener stores the rating seen on finger-down in previousRating.
                    leadRating.setOnRatingBarChangeListener(RatingChangeListener(this))
                    val previousRating = Ref.FloatRef()
                    // The listener returns false, leaving the event to the RatingBar, so the
                    // normal star selection still happens after this bookkeeping.
                    leadRating.setOnTouchListener(LeadListTouchListener(this, previousRating, 1))
                    // The observer captures this load's previousRating, so a rejected update can
                    // put back the rating from before the tap.
                    viewModel.getRatingsLiveData().observe(this) { result -> onRatingUpdated(result, previousRating) }
                    // An empty photo URL hides the image view entirely instead of leaving an empty
                    // frame.
                    val photoUrl = lead.photoURL
                    if (!photoUrl.isNullOrEmpty()) {
                        leadProfilePic.visibility = View.VISIBLE
                        analytics.displayImageWithOptions(
                            leadProfilePic,
                            photoUrl,
                            imageOptions
                        )
                    } else leadProfilePic.visibility = View.GONE

                    // The view's current text size is passed along with the name and pronouns; an
                    // empty result hides the name.
                    val userNameText = (AppHelper.buildNameWithPronouns(lead.fulln, lead.pronouns, leadName.textSize))
                    if(userNameText.isNotEmpty()) {
                        leadName.text = userNameText
                        leadName.visibility = View.VISIBLE
                    }else  leadName.visibility = View.GONE
                    val designation = lead.pos
                    if (!designation.isNullOrEmpty()) {
                        leadDesignation.text = designation
                        leadDesignation.visibility = View.VISIBLE
                    } else leadDesignation.visibility = View.GONE

                    val work = lead.org
                    if (!work.isNullOrEmpty()) {
                        leadWork.text = work
                        leadWork.visibility = View.VISIBLE
                    } else leadWork.visibility = View.GONE

                    // Blank values turn into null here, so whitespace-only city or state counts as
                    // missing below.
                    val city = lead.city.orEmpty().takeIf { !it.isBlank() }
                    val state = lead.state.orEmpty().takeIf { !it.isBlank() }

                    // Examples: city "Austin" and state "TX" give "Austin, TX"; a blank city gives
                    // just "TX"; both blank give "" and the row is hidden.
                    val place = when {
                        city.isNullOrEmpty() -> state.orEmpty()
                        state.isNullOrEmpty() -> city
                        else -> "$city, $state"
                    }
                    if (!place.isNullOrEmpty()){
                        leadPlace.text = place
                        leadPlace.visibility = View.VISIBLE
                    } else leadPlace.visibility = View.GONE

                    val linkedIn = lead.lin
                    // Each link icon shows only when its value matches Patterns.WEB_URL, so
                    // malformed values never reach the web view.
                    if (!linkedIn.isNullOrEmpty() && Patterns.WEB_URL.matcher(linkedIn).matches()) {
                        leadLinkedin.visibility = View.VISIBLE
                        leadLinkedin.setOnClickListener { openLinkedin(linkedIn) }
                    } else leadLinkedin.visibility = View.GONE

                    val twitter = lead.twitter
                    if (!twitter.isNullOrEmpty() && Patterns.WEB_URL.matcher(twitter).matches()) {
                        leadTwitter.visibility = View.VISIBLE
                        leadTwitter.setOnClickListener { openTwitter(twitter) }
                    } else leadTwitter.visibility = View.GONE

                    val presentation = lead.web
                    if (!presentation.isNullOrEmpty() && Patterns.WEB_URL.matcher(presentation).matches()) {
                        leadPresentation.visibility = View.VISIBLE
                        leadPresentation.setOnClickListener {
                            openPresentation(
                                presentation
                            )
                        }
                    } else leadPresentation.visibility = View.GONE

                    // The whole contact block hides unless at least one of cell, office or email
                    // has text; within it each row shows or hides on its own.
                    if (AppHelper.hasText(lead.cell) || AppHelper.hasText(lead.office) || AppHelper.hasText(lead.email)) {
                        llContactInformation.visibility = View.VISIBLE
                        if (AppHelper.hasText(lead.cell)) {
                            leadCellPhone.visibility = View.VISIBLE
                            // Cell and office numbers are put into localized format strings, while
                            // the email is shown as it is.
                            leadCellPhone.text = String.format(
                                getString(R.string.cell_phone_with_arg),
                                lead.cell
                            )
                        } else leadCellPhone.visibility = View.GONE
                        if (AppHelper.hasText(lead.office)) {
                            leadOfficePhone.visibility = View.VISIBLE
                            leadOfficePhone.text = String.format(
                                getString(R.string.office_phone_with_arg),
                                lead.office
                            )
                        } else leadOfficePhone.visibility = View.GONE
                        if (AppHelper.hasText(lead.email)) {
                            leadEmail.visibility = View.VISIBLE
                            leadEmail.text = lead.email
                        } else leadEmail.visibility = View.GONE
                    } else llContactInformation.visibility = View.GONE
                    val bio = lead.bio
                    if (!bio.isNullOrEmpty()){
                        leadBiographyDetail.visibility = View.VISIBLE
                        leadBiographyTitle.visibility = View.VISIBLE
                        // The biography is HTML; from Android N on, the flag-taking fromHtml is
                        // used with legacy mode, and older releases use the single-argument form.
                        leadBiographyDetail.text =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                Html.fromHtml(bio, Html.FROM_HTML_MODE_LEGACY)
                            }else {
                                Html.fromHtml(bio)
                            }
                    } else {
                        leadBiographyDetail.visibility = View.GONE
                        leadBiographyTitle.visibility = View.GONE
                    }

                    // Non-empty notes also become savedNotes, which the edit dialog will pre-fill.
                    val leadNotesText = lead.notes
                    if (!leadNotesText.isNullOrEmpty()) {
                        leadNotes.visibility = View.VISIBLE
                        leadNotesDetail.visibility = View.VISIBLE
                        leadNotesDetail.text =  leadNotesText
                        savedNotes = leadNotesText
                    } else {
                        leadNotesDetail.visibility = View.GONE
                        leadNotes.visibility = View.GONE
                    }

                    // A null lead.accountID gives an empty list. The split list itself is
                    // read-only, so nothing should be added to it.
                    val userRibbonIds = lead.accountID?.let { accountId ->
                        val appUser = AppUserRepository(applicationContext)
                            .findFirst(SessionState().apply { putLabel("accountID", accountId) }) as AppUser?
                        if (appUser?.ribbonIDs != null) appUser.ribbonIDs.split(",") else ArrayList<String>()
                    } ?: ArrayList<String>()

                    // A value like "3, 7" splits into "3" and " 7"; the trim below turns these
                    // into ids 3 and 7 before they are compared with each ribbon id.
                    if(userRibbonIds.size > 0) {
                        leadBannerLinearLayout.visibility = View.VISIBLE
                        var ribbonFound = false
                        // Ribbons show in id order inside each of the config's three ribbon
                        // groups, in the order the config declares them (fun, professional,
                        // exclusive). An id listed in more than one group shows once per group.
                        val speaker = configInfo.ribbonData.funRibbons.sortedBy { it.id }
                        val attendeeList = configInfo.ribbonData.professionalRibbons.sortedBy { it.id }
                        val exhibitorList = configInfo.ribbonData.exclusiveRibbons.sortedBy { it.id }
                        val mergedList = speaker + attendeeList + exhibitorList
                        // Old ribbon images are removed before new ones are added, so reloading
                        // the profile does not stack duplicates.
                        if (mergedList.isNotEmpty() && userRibbonIds.isNotEmpty()) {
                            leadBannerLinearLayout.removeAllViews()
                            for (ribbon in mergedList) {
                                for (ribbonId in userRibbonIds) {
                                    // An id that is not a number gives null from toIntOrNull and
                                    // matches no ribbon.
                                    if (ribbonId.trim().toIntOrNull() == ribbon.id) {
                                        val imageView = layoutInflater.inflate(R.layout.app_user_ribbon, leadBannerLinearLayout, false) as ImageView
                                        Glide.with(this)
                                            .load(ribbon.imageUrl)
                                            .into(imageView)
                                        imageView.setPadding(0, 0, 0, 30)
                                        leadBannerLinearLayout.addView(imageView)
                                        ribbonFound = true
                                    }
                                }
                            }
                        }
                        // If the user has ids but none of them matches a configured ribbon, the
                        // section is hidden instead of showing an empty row.
                        if(!ribbonFound)
                        {
                            leadBannerLinearLayout.visibility = View.GONE
                        }
                    }else leadBannerLinearLayout.visibility = View.GONE

                    // Tags are handed to LeadTagAdapter, and the list is hidden when the adapter
                    // ends up with no items.
                    if (lead.tags != null) {
                        val adapter = LeadTagAdapter().apply {
                            populateTags(lead.tags!!, true)
                        }
                        if(adapter.items.isEmpty()) (findCachedView(R.id.llActions) as RecyclerView).visibility = View.GONE
                        else {
                            (findCachedView(R.id.llActions) as RecyclerView).visibility = View.VISIBLE
                            adapter.apply {
                                expanded = false
                                // The adapter's selectedPosition is given a color value here, the
                                // white resource.
                                selectedPosition = resources.getColor(R.color.white, null)
                            }
                            // The grid has 100 spans, and TagSizeLookup decides how many of them
                            // each tag takes, so tags of different widths can share a row.
                            val layoutManager = GridLayoutManager(this@LeadProfileActivity, 100).apply {
                                spanSizeLookup = TagSizeLookup(adapter)
                            }
                            (findCachedView(R.id.llActions) as RecyclerView).setHasFixedSize(true)
                            (findCachedView(R.id.llActions) as RecyclerView).setLayoutManager(layoutManager)
                            (findCachedView(R.id.llActions) as RecyclerView).setAdapter(adapter)
                        }
                    }else (findCachedView(R.id.llActions) as RecyclerView).visibility = View.GONE

                    // The notes observer is attached only after a successful load; selector 1
                    // routes its results to onNotesLoaded.
                    viewModel.getNotesLiveData().observe(this, LeadProfileObserver(this, 1))

                    val questions = leadProfileData.questions
                    val leadAnswerList = leadProfileData.lead.leadAnswerList
                    llQuestions.removeAllViews()
                    // The section appears only if there are questions, there are answers, and at
                    // least one question has a non-empty answer list.
                    val hasQuestions = !questions.isNullOrEmpty()
                            && !leadAnswerList.isNullOrEmpty()
                            && questions.any { question -> findAnswers(question.id, leadAnswerList).isNotEmpty() }
                    if (hasQuestions)
                    {
                        llQuestions.visibility = View.VISIBLE
                        llQuestions.addView(TextView(this).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            text = this@LeadProfileActivity.getString(R.string.questions)
                            setTextColor(
                                ContextCompat.getColor(
                                    this@LeadProfileActivity,
                                    R.color.white
                                )
                            )
                            setTypeface(null, Typeface.BOLD) // Bold text
                            setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                this@LeadProfileActivity.resources.getDimension(R.dimen.medium_text)
                            )
                        })
                        // Every question adds a bold title row, even one with no answers, followed
                        // by one indented row per answer.
                        for (question in questions!!) {
                            llQuestions.addView(TextView(this).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    topMargin = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        18f,
                                        this@LeadProfileActivity.resources.displayMetrics
                                    ).toInt() // Margin top in dp
                                }
                                text = question.title
                                setTextColor(
                                    ContextCompat.getColor(
                                        this@LeadProfileActivity, R.color.white
                                    )
                                )
                                setTypeface(null, Typeface.BOLD) // Bold text
                            })

                            // For example, answers ["Red", "Blue"] give the rows "• Red" and "•
                            // Blue", while a single answer "Red" is shown without a bullet.
                            val answers = findAnswers(question.id, leadAnswerList)
                            for (answer in answers) {
                                val isMultiple = answers.size > 1
                                llQuestions.addView(TextView(this).apply {
                                    layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        topMargin = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            3f,
                                            this@LeadProfileActivity.resources.displayMetrics
                                        ).toInt() // Margin top in dp
                                        leftMargin = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            15f,
                                            this@LeadProfileActivity.resources.displayMetrics
                                        ).toInt() // Margin left in dp
                                    }
                                    setTextColor(
                                        ContextCompat.getColor(
                                            this@LeadProfileActivity,
                                            R.color.white
                                        )
                                    )
                                    if (isMultiple) {
                                        text = "• $answer" // Format with bullet point
                                    } else {
                                        text = answer
                                    }
                                })
                            }
                        }
                    } else llQuestions.visibility =  View.GONE
                }
                // Reached whether or not the lead was null, so the spinner always clears on
                // success.
                hideLoading()
            }
            Status.ERROR -> {
                hideLoading()
                // The alert text comes from the error's message and may be null.
                showAlert("Alert", it.error?.message)
            }
            else -> {}
        }
    }

    /**
     * The dialog opens with savedNotes and the cursor at the end; the text is only saved through
     * the Save button.
     */
    @Subscribe
    fun onEvent(ev: NotesEditEvent) {
        val editNotes = savedNotes
        val dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_notes_edit, null)
        val editText = dialogLayout.findViewById<EditText>(R.id.dialog_notes_edit_text)!!
        val cancel: TextView = dialogLayout.findViewById<TextView>(R.id.dialog_notes_cancel)!!
        val date: TextView = dialogLayout.findViewById<TextView>(R.id.dialog_notes_date)!!
        val save: TextView = dialogLayout.findViewById<TextView>(R.id.dialog_notes_save)!!
        if(!editNotes.isNullOrEmpty()) {
            editText.setText(editNotes)
            editText.setSelection(editText.text.length)
        }
        val dialog = AlertDialog.Builder(this)
            .setView(dialogLayout)
            .create()
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        date.setOnClickListener {
            // Inserts the current date and time, in the default locale's format, at the end of the
            // text, not at the cursor.
            editText.append(DateFormat.getDateTimeInstance().format(Date()))
        }
        // Save goes through DialogClickListener, which reaches onEditDialogConfirm by way of the
        // companion entry point.
        save.setOnClickListener(DialogClickListener(this, editText, dialog))
        // Making the window's default background transparent lets the dialog layout's own
        // background show.
        dialog.window?.decorView?.background?.alpha = 0
        dialog.show()
        editText.requestFocus()
        // The keyboard request is posted with a short delay so the dialog window has focus when
        // showSoftInput runs.
        editText.postDelayed({
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    /**
     * Non-empty text is kept as notesDraft before it is sent, so onNotesLoaded can show it once
     * the server reports success; the dialog closes in both cases.
     */
    private fun onEditDialogConfirm(editText: EditText, dialog: AlertDialog) {
        if(editText.text.toString().isNotEmpty()) {
            val leadAccountId = intent.getStringExtra("LeadAccountID")
            notesDraft = editText.text.toString()
            if (leadAccountId != null) {
                viewModel.updateNotes(leadAccountId, editText.text.toString())
            }
        }else editText.error = "Please enter notes to update"
        dialog.dismiss()
    }

    /**
     * Returns the answers of the first LeadAnswer whose questionId matches, so later entries for
     * the same question are ignored; a null or empty list, or no match, gives an empty list.
     */
    private fun findAnswers(questionId: Int, leadAnswerList: List<LeadAnswer>?): ArrayList<String> {
        if (leadAnswerList.isNullOrEmpty()) return ArrayList()
        return leadAnswerList.firstOrNull { it.questionId == questionId }?.answers ?: ArrayList()
    }

    /**
     * On SUCCESS the data is a Boolean; only true together with a non-empty draft updates the
     * notes view and savedNotes, while false or null changes nothing on screen.
     */
    private fun onNotesLoaded(it: Resource<*>) {
        when(it.status){
            Status.LOADING -> onDataChanged()
            Status.SUCCESS -> {
                val isRatingSet = it.data as Boolean?
                isRatingSet?.let {
                    if(isRatingSet && notesDraft.isNotEmpty()) {
                        leadNotes.visibility = View.VISIBLE
                        leadNotesDetail.visibility = View.VISIBLE
                        leadNotesDetail.text = notesDraft
                        savedNotes = notesDraft
                    }
                }
                hideLoading()
            }
            Status.ERROR -> {
                hideLoading()
                showAlert("Alert", it.error?.message)
            }
            else -> {}
        }
    }

    /**
     * The value is cut to a whole number before it is sent, and nothing is sent while
     * isSettingRating is set or when the screen has no lead id.
     */
    private fun onRatingChanged(rating: Float) {
        if(!isSettingRating) {
            intent.getStringExtra("LeadAccountID")?.let { leadAccountId ->
                viewModel.setRatings(leadAccountId, rating.toInt())
            }
        }
    }

    /**
     * On finger-down it records the current rating; on finger-up it checks again after the
     * RatingBar has handled the tap.
     */
    private fun onRatingTouch(event: MotionEvent?, previousRating: Ref.FloatRef) {
        if(!isSettingRating) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                previousRating.element = leadRating.rating
            }
            if (event?.action == MotionEvent.ACTION_UP) {
                // The 10 ms delay lets the RatingBar apply the tap first; if the rating is still
                // what it was on finger-down, the same star was tapped again.
                Handler(Looper.getMainLooper()).postDelayed({
                    // tapping the star of the current rating again clears it
                    if (leadRating.rating == previousRating.element) {
                        leadRating.rating = 0f
                    }
                }, 10)
            }
        }
    }

    /**
     * A SUCCESS carrying false means the server rejected the rating, so the bar goes back to the
     * value saved on finger-down, with isSettingRating guarding the change.
     */
    private fun onRatingUpdated(it: Resource<*>, previousRating: Ref.FloatRef) {
        when(it.status){
            Status.SUCCESS -> {
                val isRatingSet = it.data as Boolean?
                isRatingSet?.let{
                    if(!isRatingSet) {
                        isSettingRating = true
                        leadRating.rating = previousRating.element
                        isSettingRating = false
                    }
                }
            }
            Status.ERROR -> {
                showAlert("Alert", it.error?.message)
            }
            else -> {}
        }
    }

    /**
     * Opens the questions screen for this lead; its result reloads the profile through
     * onQuestionsResult.
     */
    @Subscribe
    fun onEvent(ev: QuestionsEvent) {
        intent.getStringExtra("LeadAccountID")?.let { leadAccountId ->
            Intent(this, LeadQuestionsActivity::class.java).apply {
                putExtra("LeadAccountID", leadAccountId)
            }.also {
                questionsLauncher.launch(it)
            }
        }
    }

    @Subscribe
    fun onEvent(ev: ActionsEvent) {
        intent.getStringExtra("LeadAccountID")?.let { leadAccountId ->
            Intent(this, LeadActionsActivity::class.java).apply {
                putExtra("LeadAccountID", leadAccountId)
            }.also {
                actionsLauncher.launch(it)
            }
        }
    }

    /**
     * The edit screen is started through questionsLauncher, so its RESULT_OK with an id also
     * reloads the profile through onQuestionsResult.
     */
    @Subscribe
    fun onEvent(ev: EditLeadEvent) {
        intent.getStringExtra("LeadAccountID")?.let { leadAccountId ->
            Intent(this, LeadEditActivity::class.java).apply {
                putExtra("LeadAccountID", leadAccountId)
            }.also {
                questionsLauncher.launch(it)
            }
        }
    }

    /**
     * Needs a connected network and a loaded lead with an id; otherwise it shows the same
     * engagement error alert.
     */
    @Subscribe
    fun onEvent(ev: EngagementEvent) {
        val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (isConnected) {
            // leadProfileData is lateinit, so the alert is shown if the event arrives before the
            // first successful load.
            if(::leadProfileData.isInitialized && !leadProfileData.lead.id.isNullOrEmpty()) {
                // The lead id, event id, exhibitor id and staff id are joined with "|", for
                // example "12|34|56|78", and this string is Base64-encoded below as the lfp query
                // value.
                val t =
                    String.format(
                        "%s|%s|%s|%s",
                        leadProfileData.lead.id,
                        leadProfileData.eventId,
                        leadProfileData.exhibitorId,
                        leadProfileData.staffId
                    )
                val b = t.toByteArray(Charsets.UTF_8)
                val urlParam = Base64.encodeToString(b, Base64.DEFAULT)
                if (urlParam != null) {
                    val velriVikUrl = "%s/app/velriVik/endpoints/Engagement.asp?lfp=%s"
                        .format("https://www.portal.example", urlParam)
                    // Create an Intent to start the next activity
                    val intent = Intent(this, WebviewActivityWithSearch::class.java)
                    // The local val intent hides Activity.intent from here to the end of this
                    // block, so any later read of the launching extras must come before it.
                    intent.putExtra("webviewUrl", velriVikUrl)
                    intent.putExtra("compasseOnlyExtra", true)
                    intent.putExtra("isLogin", false)
                    startActivity(intent)
                }
            } else showAlert(getString(R.string.network_error), getString(R.string.lead_engagement_error_string))
        } else showAlert(getString(R.string.network_error), getString(R.string.lead_engagement_error_string))
    }

    /**
     * LinkedIn, Twitter and presentation links all open in WebviewActivity with the same two
     * flags.
     */
    fun openLinkedin(url: String){
        startActivity(WebviewActivity.createIntent(this, url, true, false))
    }

    fun openTwitter(url: String){
        startActivity(WebviewActivity.createIntent(this, url, true, false))
    }

    fun openPresentation(url: String){
        startActivity(WebviewActivity.createIntent(this, url, true, false))
    }

    override fun getLifecycleSource(): LifecycleOwner = this

    override fun getSavedStateOwner(): ViewModelFactory = viewModelFactory

    override fun getViewModelSource(): ViewModelStoreOwner = this

    /**
     * Caches views by id for findCachedView; this map lives with the activity and is never
     * cleared.
     */
    private val viewCache = mutableMapOf<Int, View>()

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // If the id isn't found, the early return leaves the map unchanged, so later calls
            // look the view up again.
            findViewById<View>(id) ?: return null
        }
    }
}
