/*
 * Runs a multi-page wizard, built from the event's profile editor config, in which the attendee
 * picks ribbons, sharing options, and profile categories and tracks. onCreate loads the config and
 * the stored ids, which come from the account details or, after recreation, from the instance
 * state. showPage then fills the page container for one page at a time, choosing spinners or
 * checkboxes by each subpage's type. Selections live in the activity's id lists and in companion
 * share flags, and the companion functions take the activity as an argument and act on its private
 * state. Going forward past the last page or back past the first runs saveProfile, which writes
 * the ids as comma-separated strings into the account details, stores them and syncs the account.
 */
package com.velnevio.mydefaultpname.attendees.profileEditor

import adapters.SpinnerItemAdapter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.util.SharedHelpers
import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountManager
import com.velnevio.mydefaultpname.account.AccountPrefs
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserRepository
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.categories.Categories
import com.velnevio.mydefaultpname.config.ribbons.Ribbon
import com.velnevio.mydefaultpname.config.ribbons.RibbonConfigData
import com.velnevio.mydefaultpname.config.tracks.Tracks
import com.velnevio.mydefaultpname.sync.SyncChildDao
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.google.android.material.card.MaterialCardView
import app.session.SessionState
import databinding.ProfileEditorBinding
import app.log.Logger
import app.messages.ToastMessage
import app.navigation.Navigation
import app.util.AppHelper
import app.util.ThemeStyler
import app.view.ViewUtils

class ProfileEditorActivity : BaseActivity() {

    /**
     * Inflated on first access without locking, so it is only touched from the main thread;
     * onCreate sets its root as the content view before showPage uses any child.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ProfileEditorBinding.inflate(layoutInflater) }
    private lateinit var profileEditorData: ProfileEditorData
    private lateinit var ribbonConfigData: RibbonConfigData
    private var categories: Categories? = null
    private var tracks: Tracks? = null
    /**
     * Read from the launching intent; when true, finishing the last page closes the editor without
     * starting the next screen.
     */
    private var justFinish: Boolean = false

    /**
     * Index into profileEditorData.pages of the page whose views currently fill pageContainer;
     * saved and restored across recreation under pageIndexKey.
     */
    private var currentPageIndex = 0

    private val funRibbons: MutableList<Ribbon>
    private val professionalRibbons: MutableList<Ribbon>
    private val exclusiveRibbons: MutableList<Ribbon>

    /**
     * The shared placeholder has id -1 and sits at index 0 of each list, so spinner position 0
     * means no ribbon; onCreate appends the configured ribbons after it.
     */
    init {
        //All three lists start with the same placeholder ribbon
        val emptyRibbon = Ribbon(-1, "", "title")
        funRibbons = mutableListOf(emptyRibbon)
        professionalRibbons = mutableListOf(emptyRibbon)
        exclusiveRibbons = mutableListOf(emptyRibbon)
    }

    /**
     * Ribbon ids loaded at creation, from the account or from the saved state; used only to seed
     * selectedRibbons.
     */
    private var initialRibbonIds: List<String> = ArrayList()
    /**
     * Ribbon ids currently chosen, as strings. onSpinnerTouch hides ribbons listed here from other
     * spinners, getSelectedRibbons hands out this same list, and saveProfile and
     * onSaveInstanceState join it with commas.
     */
    private var selectedRibbons = ArrayList<String>()
    /**
     * Working copy used while one page is built: each stored id that preselects a spinner is
     * removed, so the next spinner picks the next stored id instead of the same one.
     */
    private var pendingRibbonIds = ArrayList<String>()
    /**
     * Track and category ids as strings; MULTIPLE_SELECT subpages pass these very lists to their
     * checkbox listeners, so no copy sits between the checkboxes and what gets saved.
     */
    private var selectedTrackIds: MutableList<String> = ArrayList()
    private var selectedCategoryIds: MutableList<String> = ArrayList()
    /**
     * Spinner and label pairs for the page on screen; onNextClick checks only these, which is why
     * showPage clears the list before building a page.
     */
    private val singleSelectSpinners = ArrayList<Pair<Spinner, TextView>>()

    /**
     * Bundle keys; the three selection keys hold comma-joined id strings that onCreate splits back
     * into lists.
     */
    private val pageIndexKey = "currentPageIndex"
    private val selectedRibbonsKey = "selectedRibbons"
    private val selectedCategoriesKey = "selectedCategories"
    private val selectedTracksKey = "selectedTracks"

    /**
     * Rebuilds all content for one page: colors, progress text, buttons and instructions, then one
     * block of views per subpage, each followed by a spacer. Calling it again, for the same page
     * or another, discards the old views and their listeners.
     */
    private fun showPage(_pageIndex: Int) {
        singleSelectSpinners.clear()

        currentPageIndex = _pageIndex
        val currentPage = profileEditorData.pages[currentPageIndex]
        val bgColor = SharedHelpers.parseHexColor(-0x1, currentPage.backgroundHexColor)

        //Background color of root (not the bottom nav bar)
        binding.rootLayout.background = ColorDrawable(bgColor)

        //Progress indicator
        val progressString = getString(R.string.steps_of, currentPageIndex + 2, (profileEditorData.pages.size) + 1)
        // Step numbers are shifted by one: with three pages, the first page gets the arguments 2
        // and 4, and the last page gets 4 and 4.
        binding.progressText.text = progressString

        //Bottom navigation bar colors
        val navAndStatusBarColor = SharedHelpers.parseHexColor(-0x1000000, currentPage.statusBarHexColor)
        val navThemer = ThemeStyler(SharedHelpers.parseHexColor(-0x1, currentPage.accentHexColor), navAndStatusBarColor)
        navThemer.applyTo(binding.bottomNav)
        window.statusBarColor = navAndStatusBarColor

        //Set title
        binding.titleText.text = currentPage.title

        //Previous button
        binding.previousButton.setOnClickListener(ActionClickListener(currentPageIndex, this))

        //Next/finish button
        if (currentPageIndex == profileEditorData.pages.size - 1) {
            // On the last page the button reads finish; onNextClick uses the same last-index test
            // to save and close.
            binding.nextButton.text = getString(R.string.finish)
        } else {
            binding.nextButton.text = getString(R.string.next)
        }

        // Both button listeners are built with the index of the page being shown; showPage
        // replaces them on every call, so the captured index always matches the page on screen.
        binding.nextButton.setOnClickListener(ActionClickListener(currentPageIndex, this, 1))

        //Show/Hide instruction text view
        if (currentPage.instructions.isNullOrBlank()) {
            // A blank or missing instruction collapses the view to zero size instead of hiding it,
            // so the else branch must restore wrap-content height and full width, because the same
            // view serves every page.
            ViewUtils.setZeroSize(binding.instructionsText)
        } else {
            val lp = binding.instructionsText.layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.instructionsText.layoutParams = lp
            binding.instructionsText.setTextColor(SharedHelpers.parseHexColor(-0x1000000, currentPage.instructionsHexColor))
            binding.instructionsText.text = Html.fromHtml(currentPage.instructions)
        }

        // Reset from the full selection each time a page is built, so ids consumed while
        // preselecting one page's spinners are available again on later pages or when returning.
        pendingRibbonIds = ArrayList(selectedRibbons)
        // Old views go first; every subpage below appends to this same vertical container in
        // order.
        binding.pageContainer.removeAllViews()
        for (subPage in currentPage.subpages) {
            //Subpage heading
            val attendee_spinner_label = layoutInflater.inflate(R.layout.attendee_spinner_label, binding.pageContainer, false)

            Glide.with(this).load(subPage.icon).into(attendee_spinner_label.findViewById<ImageView>(R.id.iV)!!)

            val headingColor = SharedHelpers.parseHexColor(-0x1000000, subPage.titleHexColor)
            // The icon is tinted with the heading color, so the icon and title share the subpage's
            // title color.
            attendee_spinner_label.findViewById<ImageView>(R.id.iV)!!.imageTintList = ColorStateList.valueOf(headingColor)
            attendee_spinner_label.findViewById<TextView>(R.id.tV)!!.text = Html.fromHtml(subPage.title)
            attendee_spinner_label.findViewById<TextView>(R.id.tV)!!.setTextColor(headingColor)
            binding.pageContainer.addView(attendee_spinner_label)

            //Spinner(s)
            when (subPage.subpageType) {
                Subpage.SubpageType.IMAGE_SELECTION -> {
                    val ribbons: List<Ribbon>
                    // The tag picks the ribbon list by substring, tested in the order fun,
                    // professional, exclusive, so a tag containing two of these words gets the
                    // first; any other tag gives an empty list and spinners with no items.
                    val ribbonTag = subPage.tag.lowercase()

                    when {
                        ribbonTag.contains("fun") -> {
                            ribbons = funRibbons
                        }

                        ribbonTag.contains("professional") -> {
                            ribbons = professionalRibbons
                        }

                        ribbonTag.contains("exclusive") -> {
                            ribbons = exclusiveRibbons
                        }

                        else -> {
                            ribbons = emptyList()
                        }
                    }

                    // One spinner per pull-down; a count of 0 or less adds none, since the range
                    // 1..n is then empty.
                    val numPullDowns = subPage.numPullDowns

                    for (i in 1..numPullDowns) {
                        val ribbon_selector = layoutInflater.inflate(R.layout.ribbon_selector, binding.pageContainer, false)

                        val mcv = ribbon_selector.findViewById<MaterialCardView>(R.id.mcv)!!
                        mcv.setCardBackgroundColor(SharedHelpers.parseHexColor(0, currentPage.accentHexColor))

                        val borderColor = SharedHelpers.parseHexColor(0, subPage.borderHexColor)

                        mcv.setStrokeColor(borderColor)
                        mcv.invalidate()

                        ribbon_selector.findViewById<ImageButton>(R.id.btn)!!.background = ResourcesCompat.getDrawable(resources, R.drawable.ic_action_next_item, null)
                        ribbon_selector.findViewById<Spinner>(R.id.sp)!!.background = ResourcesCompat.getDrawable(resources, R.drawable.ic_transparent, null)

                        val dataLabel = getString(R.string.select_data, subPage.dataLabel)
                        // toMutableList gives each adapter a list apart from the shared ribbon
                        // list, which onSpinnerTouch keeps reading as the full set while it clears
                        // and refills the adapter.
                        val dataAdapter = RibbonAdapter(this, ribbons.toMutableList(), dataLabel)
                        ribbon_selector.findViewById<Spinner>(R.id.sp)!!.adapter = dataAdapter
                        ribbon_selector.findViewById<Spinner>(R.id.sp)!!.prompt = dataLabel

                        //Initially select the right ribbon
                        var selectedPos = 0
                        // Ids that are not numbers match no ribbon and are skipped. Splitting an
                        // empty stored string gives [""], so a profile with no ribbons has one.
                        // With no match the spinner stays on the placeholder at position 0.
                        try {
                            // Example: pending ids ["5","9"] and two fun spinners. The first
                            // spinner finds 5, takes its index and drops "5"; the second then
                            // finds 9. Ids are tried in stored order, and ids from other ribbon
                            // lists stay pending for their own subpage. The labeled break leaves
                            // both loops right after the removal, so the changed list is not
                            // iterated further.
                            search@ for (id in pendingRibbonIds) {
                                for ((index, ribbon) in ribbons.withIndex()) {
                                    if (id.toIntOrNull() == ribbon.id) {
                                        selectedPos = index
                                        pendingRibbonIds.remove(id)
                                        break@search
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                            Logger.logThrowable(ignored)
                        }

                        ribbon_selector.findViewById<Spinner>(R.id.sp)!!.setSelection(selectedPos)

                        ribbon_selector.findViewById<Spinner>(R.id.sp)!!.onItemSelectedListener =
                            RibbonSpinnerListener(ribbons, selectedPos, ribbon_selector, currentPage, this)
                        ribbon_selector.findViewById<Spinner>(R.id.sp)!!.setOnTouchListener(ProfileEditorTouchListener(ribbons, dataAdapter, this))

                        binding.pageContainer.addView(ribbon_selector)
                    }
                }

                Subpage.SubpageType.SINGLE_SELECT -> {
                    val numPullDowns: Int = subPage.numPullDowns

                    for (i in 1..numPullDowns) {
                        val spinnerItems = ArrayList<String>()
                        val spinnerLayout = layoutInflater.inflate(R.layout.attendee_spinner_layout2, binding.pageContainer, false)
                        val spinner = spinnerLayout.findViewById<Spinner>(R.id.single_select_spinner)!!
                        val spinnerLabel = spinnerLayout.findViewById<TextView>(R.id.labels)!!
                        spinnerLabel.text = subPage.dataLabel

                        val spinner_entry = Pair(spinner, spinnerLabel)
                        singleSelectSpinners.add(spinner_entry)
                        val validator: String = subPage.tag
                        val multiselectItems: List<MultiSelectItem>? = subPage.multiSelectItems

                        // A blank entry goes first, so position 0 means no choice, which
                        // onNextClick rejects; item k then sits at position k+1.
                        if (!multiselectItems.isNullOrEmpty()) {
                            spinnerItems.add("")
                            for (item in multiselectItems) {
                                spinnerItems.add(item.label)
                            }
                        }

                        val adapter = SpinnerItemAdapter(this, R.layout.spinner_item, spinnerItems)
                        spinner.adapter = adapter
                        val selectedItemPosition = spinner.selectedItemPosition
                        // The tag picks which account flag preloads the spinner and is compared
                        // exactly as written here; any other tag leaves the spinner on its blank
                        // first position.
                        when (validator) {
                            "shareInfoWithAttendees" -> {
                                // The companion default is used when the share profile was already
                                // entered or AppHelper.isTrueValue rejects the stored flag;
                                // otherwise the stored flag is shown. Because the defaults are
                                // companion fields, a value set earlier in the same process
                                // preloads here.
                                val preloadSelection: String = if ((EventScribeApplication.getAccountDetails().isShareProfileEntered     //share profile settings checked?
                                        || !AppHelper.isTrueValue((EventScribeApplication.getAccountDetails().accountShareFlag)))
                                ) {
                                    defaultShareFlag
                                } else {
                                    (EventScribeApplication.getAccountDetails().accountShareFlag)
                                }

                                // Only "" and "1" have their own positions, and every other value,
                                // "0" included, selects position 2. Example: on a first run with
                                // the default "0", the spinner opens on position 2.
                                when (preloadSelection) {
                                    "" -> {
                                        spinner.setSelection(0)
                                    }

                                    "1" -> {
                                        spinner.setSelection(1)
                                    }

                                    else -> {
                                        spinner.setSelection(2)
                                    }
                                }
                            }

                            "shareInfoWithExhibitors" -> {
                                // Same choice as for attendees, using the companies flag and
                                // defaultShareCompaniesFlag.
                                val preloadSelection: String = if ((EventScribeApplication.getAccountDetails().isShareProfileEntered
                                        || !AppHelper.isTrueValue((EventScribeApplication.getAccountDetails().accountShareCompaniesFlag)))
                                ) {
                                    defaultShareCompaniesFlag
                                } else {
                                    (EventScribeApplication.getAccountDetails().accountShareCompaniesFlag)
                                }

                                when (preloadSelection) {
                                    "" -> {
                                        spinner.setSelection(0)
                                    }

                                    "1" -> {
                                        spinner.setSelection(1)
                                    }

                                    else -> {
                                        spinner.setSelection(2)
                                    }
                                }
                            }

                            "shareFavesWithAttendeees" -> {
                                // Same choice again with the favorites flag; the config tag must
                                // use exactly this spelling for the preload to run.
                                val preloadSelection: String = if ((EventScribeApplication.getAccountDetails().isShareProfileEntered
                                        || !AppHelper.isTrueValue((EventScribeApplication.getAccountDetails().accountShareFavFlag)))
                                ) {
                                    defaultShareFavFlag
                                } else {
                                    (EventScribeApplication.getAccountDetails().accountShareFavFlag)
                                }

                                when (preloadSelection) {
                                    "" -> {
                                        spinner.setSelection(0)
                                    }

                                    "1" -> {
                                        spinner.setSelection(1)
                                    }

                                    else -> {
                                        spinner.setSelection(2)
                                    }
                                }
                            }
                        }

                        spinner.onItemSelectedListener = ShareOptionSelectedListener(validator)

                        //add the spinner to the page container
                        binding.pageContainer.addView(spinnerLayout)

                        // Each spinner is followed by the subpage's instructions in black, set as
                        // plain text, unlike the HTML page instructions and headings.
                        val textViewInstructional = layoutInflater.inflate(R.layout.attendee_profile_textview, binding.pageContainer, false) as TextView
                        textViewInstructional.setTextColor(-0x1000000)
                        textViewInstructional.text = subPage.instructions
                        binding.pageContainer.addView(textViewInstructional)
                    }
                }

                Subpage.SubpageType.MULTIPLE_SELECT -> {
                    // The activity's own category or track list, not a copy, so the checkbox
                    // listener works on what saveProfile later writes; categories are tested
                    // first, and a tag naming neither gets a throwaway list.
                    val listType: MutableList<String> = if ((subPage.tag.lowercase()).contains("categories")) selectedCategoryIds
                        else if (subPage.tag.lowercase().contains("tracks")) selectedTrackIds else ArrayList()

                    // Only items with profileFlag 1 are offered; each becomes (id, title,
                    // checked), where checked means its id, as a string, is already stored. Null
                    // categories or tracks give an empty list through orEmpty.
                    val modelList: List<Triple<Int, String, Boolean>> = when {
                        (subPage.tag.lowercase()).contains("categories") -> {
                            categories?.filter { it.profileFlag == 1 }
                                ?.map { Triple(it.id, it.title, selectedCategoryIds.contains(it.id.toString())) }
                        }

                        subPage.tag.lowercase().contains("tracks") -> {
                            tracks?.filter { it.profileFlag == 1 }
                                ?.map { Triple(it.id, it.title, selectedTrackIds.contains(it.id.toString())) }
                        }

                        else -> {
                            emptyList()
                        }
                    }.orEmpty()

                    modelList.forEachIndexed { index, (id, title, isChecked) ->
                        val profileCheckBox = layoutInflater.inflate(R.layout.attendee_profile_checkbox2, binding.pageContainer, false) as CheckBox

                        profileCheckBox.text = title
                        // Every box is tagged with category plus its index, track boxes included.
                        profileCheckBox.tag = "category$index"
                        // The listener is attached before isChecked is set, so for each
                        // preselected item the change from unchecked to checked runs the listener
                        // once while the page is being built.
                        profileCheckBox.setOnCheckedChangeListener(MultiSelectCheckListener(subPage, listType, id, this))
                        profileCheckBox.isChecked = isChecked
                        binding.pageContainer.addView(profileCheckBox)
                    }
                }

                else -> {}
            }
            //Divider
            val divider = View(this)
            // A 100-pixel-high spacer of zero width closes each subpage block.
            val layoutParams = LinearLayout.LayoutParams(0, 100)
            divider.layoutParams = layoutParams
            binding.pageContainer.addView(divider)
        }
    }

    /**
     * Stores the current selections and moves on to the event info screen. The AppUser matching
     * this event and account, if found, is saved back as found. The account details are then
     * flagged as entered and posted, given the joined id lists, stored with AccountPrefs and
     * synced through AccountManager.
     */
    private fun saveProfile() {
        val accountDetails: AccountDetails = EventScribeApplication.getAccountDetails()
        val syncDataTask: SyncDataDao = SyncDataDao(this.applicationContext, getConference())
        val syncChildTask: SyncChildDao = SyncChildDao(this.applicationContext, 1)
        val syncCCChildTask: SyncChildDao = SyncChildDao(this.applicationContext, 0)
        val accountManager: AppUserRepository = AppUserRepository(this)
        val searchProperties: SessionState = SessionState()
        searchProperties.putLabel("appEventID", getConference().eventId)
        searchProperties.putLabel("accountID", accountDetails.accountID)
        val acctUser = accountManager.findFirst(searchProperties) as AppUser?

        if (acctUser != null) {
            accountManager.save(acctUser)
        }

        val accountAccessor: AccountPrefs = AccountPrefs(this)
        accountDetails.isShareProfileEntered = true
        accountDetails.isShareProfilePosted = true
        // Share flags are copied only after one of the companion setters has run; otherwise the
        // account keeps its stored flags. No code in this class resets shareFlagsChosen, so once
        // set it stays set for the rest of the process.
        if (shareFlagsChosen) {
            accountDetails.accountShareCompaniesFlag = defaultShareCompaniesFlag
            accountDetails.accountShareFlag = defaultShareFlag
            accountDetails.accountShareFavFlag = defaultShareFavFlag
        }
        // Joining reverses the split in onCreate: ["12","40"] gives "12,40", and the
        // one-empty-string list that splitting an empty value yields gives an empty string again.
        accountDetails.trackIDs = selectedTrackIds.joinToString(",")
        accountDetails.categoryIDs = selectedCategoryIds.joinToString(",")
        accountDetails.ribbonIDs = selectedRibbons.joinToString(",")
        accountAccessor.save(accountDetails)
        val accountManager1: AccountManager = AccountManager(syncDataTask, syncChildTask, syncCCChildTask)
        accountManager1.syncAccount(accountDetails, accountDetails.accountSharePhoto)
        Navigation.loadEventInfo(this.applicationContext, getConference().eventId)
    }

    /**
     * Back from the first page saves and opens the attendee profile, as onPreviousClick does for
     * index 0; from any other page it only shows the previous page, and the selections stay in
     * memory.
     */
    public override fun onBackPressed() {
        if (currentPageIndex == 0) {
            saveProfile()
            Navigation.openAttendeeProfile(this, false)
            this.finish()
        } else{
            showPage(currentPageIndex - 1)
        }
    }

    override fun setupViews() = Unit

    /**
     * Config must supply ribbon data and profile editor data, and the !! operators throw if either
     * is null; categories and tracks may be null and then show no checkboxes.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        justFinish = intent.getBooleanExtra("justFinish", false)

        ribbonConfigData = configInfo.ribbonData!!
        // Configured ribbons go after the placeholder added in init, so index 0 stays the empty
        // choice.
        funRibbons.addAll(ribbonConfigData.funRibbons)
        professionalRibbons.addAll(ribbonConfigData.professionalRibbons)
        exclusiveRibbons.addAll(ribbonConfigData.exclusiveRibbons)
        profileEditorData = configInfo?.profileEditorData!!
        categories = configInfo?.categories
        tracks = configInfo?.tracks

        // A fresh start reads the stored ids from the account details; a recreation reads the
        // strings written by onSaveInstanceState, so unsaved choices survive rotation. A missing
        // value gives an empty list.
        if (savedInstanceState == null) {
            initialRibbonIds = EventScribeApplication.getAccountDetails().ribbonIDs?.split(",")?.toMutableList() ?: ArrayList()
            selectedCategoryIds = EventScribeApplication.getAccountDetails().categoryIDs?.split(",")?.toMutableList() ?: ArrayList()
            selectedTrackIds = EventScribeApplication.getAccountDetails().trackIDs?.split(",")?.toMutableList() ?: ArrayList()
        } else {
            initialRibbonIds = savedInstanceState.getString(selectedRibbonsKey)?.split(",")?.toMutableList() ?: ArrayList()
            selectedCategoryIds = savedInstanceState.getString(selectedCategoriesKey)?.split(",")?.toMutableList() ?: ArrayList()
            selectedTrackIds = savedInstanceState.getString(selectedTracksKey)?.split(",")?.toMutableList() ?: ArrayList()
        }
        selectedRibbons.addAll(initialRibbonIds)

        // Restores the page the user was on, or starts at page 0.
        showPage(if (savedInstanceState != null) savedInstanceState.getInt(pageIndexKey, 0) else 0)
    }

    /**
     * Writes the page index and the three selections under the same keys and comma format that
     * onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(pageIndexKey, currentPageIndex)
        outState.putString(selectedRibbonsKey, selectedRibbons.joinToString(","))
        outState.putString(selectedCategoriesKey, selectedCategoryIds.joinToString(","))
        outState.putString(selectedTracksKey, selectedTrackIds.joinToString(","))
    }

    /**
     * Companion fields are shared by every instance of the activity for the whole process, unlike
     * the per-instance selection lists.
     */
    companion object {
        const val FIRST_PAGE_INDEX = 0

        /**
         * The share flags start at "0" and are replaced by the setters below; showPage uses them
         * to preload share spinners, and saveProfile copies them only when shareFlagsChosen is
         * true.
         */
        private var defaultShareCompaniesFlag = "0"
        private var defaultShareFlag = "0"
        private var defaultShareFavFlag = "0"
        private var shareFlagsChosen = false

        /**
         * Moves forward from the given page index. On a page with single-select spinners, every
         * one still on its blank first position gets a red label, all of them rather than just the
         * first, and a toast is posted instead of moving on. Otherwise the last page (index 2 of 3
         * pages) saves, starts the next screen unless justFinish is set, and finishes; any other
         * page shows index + 1.
         */
        @JvmStatic
        fun onNextClick(index: Int, activity: ProfileEditorActivity) {
            if (activity.singleSelectSpinners.isNotEmpty()) {
                var selectionsMade = true
                for ((spinner, label) in activity.singleSelectSpinners) {
                    // Red labels are not reset here; they go only when showPage rebuilds the page
                    // with fresh views.
                    if (spinner.selectedItemPosition == 0) {
                        label.setTextColor(Color.RED)
                        selectionsMade = false
                    }
                }

                if (!selectionsMade) {
                    EventBus.getDefault().post(
                        ToastMessage(
                            2500,
                            "Please make selections for items highlighted in red.",
                            activity.configInfo.navBgColor,
                            activity.configInfo.navFgColor
                        )
                    )
                } else if (index == activity.profileEditorData.pages.size - 1) {
                    activity.saveProfile()
                    if (!activity.justFinish) {
                        activity.startActivity(
                            AppHelper.getNextActivityIntent(activity, EventScribeApplication.getAccountDetails(), activity.settingsInfo, false)
                        )
                    }
                    activity.finish()
                } else {
                    activity.showPage(index + 1)
                }
            } else {
                //No single-select pull downs on this page, move on
                if (index == activity.profileEditorData.pages.size - 1) {
                    activity.saveProfile()
                    if (!activity.justFinish) {
                        activity.startActivity(
                            AppHelper.getNextActivityIntent(activity, EventScribeApplication.getAccountDetails(), activity.settingsInfo, false)
                        )
                    }
                    activity.finish()
                } else {
                    activity.showPage(index + 1)
                }
            }
        }

        /**
         * On finger up, refills the adapter with page ribbons no other spinner holds: a ribbon is
         * skipped when its id is in selectedRibbons and it is not this spinner's own selection.
         * Example: placeholder, 3 and 7, with selectedRibbons ["3","7"] and this spinner on 3,
         * leaves placeholder and 3 and moves the selection to position 1. performClick runs for
         * every event, not only finger up.
         */
        @JvmStatic
        fun onSpinnerTouch(pageRibbons: List<Ribbon>, dataAdapter: RibbonAdapter, activity: ProfileEditorActivity, view: View, event: MotionEvent) {
            if (event.action == MotionEvent.ACTION_UP) {
                val selectedRibbon = (view as Spinner).selectedItem as? Ribbon
                val selectedId = selectedRibbon?.id
                val availableRibbons = ArrayList<Ribbon>()
                for (ribbon in pageRibbons) {
                    if (activity.selectedRibbons.contains(ribbon.id.toString()) && selectedId != ribbon.id) continue

                    //Not selected on another spinner, or the current selection of this one
                    availableRibbons.add(ribbon)
                }

                dataAdapter.clear()
                dataAdapter.addAll(availableRibbons)
                dataAdapter.notifyDataSetChanged()
                // Positions shift after the refill, so the current ribbon is found again by id;
                // the filter always keeps it, so the search finds it.
                if (selectedRibbon != null) {
                    view.setSelection(availableRibbons.indexOfFirst { it.id == selectedId })
                }
            }

            view.performClick()
        }

        /**
         * Index 0 saves, opens the attendee profile and finishes, the same path as back on the
         * first page; other indexes show the previous page. Going back runs no validation.
         */
        @JvmStatic
        fun onPreviousClick(index: Int, activity: ProfileEditorActivity) {
            if (index == 0) {activity.saveProfile()
                Navigation.openAttendeeProfile(activity, false)
                activity.finish()
            } else {
                activity.showPage(index - 1)
            }
        }

        /**
         * Returns the activity's own list, not a copy, so changes made through it change what
         * saveProfile writes and what onSpinnerTouch filters out.
         */
        @JvmStatic
        fun getSelectedRibbons(activity: ProfileEditorActivity): ArrayList<String> = activity.selectedRibbons

        /**
         * Each setter stores its flag and sets shareFlagsChosen, so a single choice makes
         * saveProfile write all three flags, with the untouched ones at their current defaults.
         */
        @JvmStatic
        fun setDefaultShareFavFlag(defaultShareFavFlag: String) {
            Companion.defaultShareFavFlag = defaultShareFavFlag
            shareFlagsChosen = true
        }

        @JvmStatic
        fun setDefaultShareFlag(defaultShareFlag: String) {
            Companion.defaultShareFlag = defaultShareFlag
            shareFlagsChosen = true
        }

        @JvmStatic
        fun setDefaultShareCompaniesFlag(defaultShareCompaniesFlag: String) {
            Companion.defaultShareCompaniesFlag = defaultShareCompaniesFlag
            shareFlagsChosen = true
        }
    }
}
