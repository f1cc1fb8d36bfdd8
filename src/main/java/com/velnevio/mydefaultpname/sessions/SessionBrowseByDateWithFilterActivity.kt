/*
 * Shows an event's sessions one day at a time, with a footer of day buttons, search text, bookmark
 * mode and optional super-session grouping. filterItems loads the sessions once into allSessions,
 * using schedule codes from the launching bundle. It then narrows them by bookmark state,
 * selectedDate and search text, and sorts them. On the first onDataLoaded, buildDayButtons builds
 * the footer from allSessions and picks a day, so filterItems must have filled that cache first.
 * Day buttons write selectedDate and call startFilter, and onResume clears allSessions so the list
 * is reloaded.
 */
package com.velnevio.mydefaultpname.sessions

import android.os.Bundle
import app.util.SharedHelpers
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.ui.ItemSource
import butterknife.BindView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity
import com.velnevio.mydefaultpname.presentations.PresentationAudioBinder
import com.velnevio.mydefaultpname.presentations.PresentationBookmarkHelper
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presentations.PresentationSubheadBinder
import com.velnevio.mydefaultpname.presentations.PresentationBinder
import com.velnevio.mydefaultpname.presentations.PresentationList
import com.velnevio.mydefaultpname.presentations.PresentationHelper
import com.velnevio.mydefaultpname.presentations.PresentationLoader
import com.velnevio.mydefaultpname.presentations.PresentationNumberFormat
import com.velnevio.mydefaultpname.presentations.PresentationSettings
import com.velnevio.mydefaultpname.presentations.PresentationParams
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter
import com.velnevio.mydefaultpname.recycler.AdapterBuilder
import com.velnevio.mydefaultpname.sync.SyncDataDao
import app.ui.ItemComparator
import image.display.ImageConfigBuilder
import app.table.DefaultBannerController
import landerix.FooterBuilder
import binders.DefaultSubheadBinder
import app.decoration.HeaderDecoration
import app.binding.ViewBinder
import app.navigation.MessageException
import app.navigation.Navigation
import app.access.AccessChecker
import app.schedule2.ScheduleHelper
import app.net.protocol.EmptyParams
import app.util.AppHelper
import app.text.StringProvider
import app.dravoria.ActionBarFactory
import app.util.DateFormats
import app.util.TimeOffset
import java.sql.SQLException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.comparisons.compareBy

class SessionBrowseByDateWithFilterActivity : BaseRecyclerActivity<PresentationData>() {
    /**
     * Cache of the loaded sessions after private ones are removed. Null means filterItems must
     * query the loader again, and onResume resets it to null. Volatile so a write on one thread is
     * seen by others.
     */
    @Volatile
    private var allSessions: List<PresentationData>? = null
    /**
     * Rows currently shown. onItemClick maps a clicked position straight into this list, so it is
     * reassigned whenever the adapter items change.
     */
    private lateinit var displayedSessions: List<PresentationData>
    private lateinit var presentationLoader: PresentationLoader
    private lateinit var sessionAdapterFactory: PresentationBookmarkHelper
    private lateinit var sessionRowFormatter: PresentationTitleBinder
    private lateinit var sessionFavoriteHandler: PresentationImageBinder
    private lateinit var sessionSelectionHandler: PresentationAudioBinder
    private lateinit var superSessionTimeFormatter: ViewBinder
    private lateinit var sessionSorter: DefaultBannerController
    private lateinit var bundleSearchOptions: PresentationParams
    private lateinit var sectionHeaderDecoration: RecyclerRowAdapter

    @JvmField
    @BindView(R.id.filter_footer)
    var landeRix: RelativeLayout? = null

    @JvmField
    @BindView(R.id.footer_filter_group)
    var filterRadioGroup: RadioGroup? = null

    /**
     * Only the first onDataLoaded builds the day buttons and narrows the loaded list to the chosen
     * day.
     */
    private var firstLoad = true
    private var strictSessions = false

    /**
     * Empty means no day filter. Otherwise it holds a session date string and is compared with
     * data.date for exact equality.
     */
    @Volatile
    var selectedDate = ""
    private lateinit var headerItemDecoration: HeaderDecoration
    private val dayFilterListener =
        RadioGroup.OnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->

            // The "all days" button clears the day filter; a day button sets it from its tag.
            if (R.id.filter_day_all == checkedId) {
                selectedDate = ""
            } else {
                // The tag holds the value the footer set for that button. The !! throws if no view
                // has checkedId.
                val s =
                    findViewById<View>(checkedId)!!.getTag(R.id.TAG_DAYFILTER).toString()
                selectedDate = s
            }

            startFilter(filterState)
        }
    /**
     * Built once and shared by the bookmark helper's ItemSource and the thumbnail binder.
     */
    private val dateFormatSettings = ImageConfigBuilder().apply {
        setCacheInMemory(true)
        resetCache()
    }.build()
    private var bundle: Bundle? = null
    private lateinit var recyclerAdapter: AdapterBuilder
    private lateinit var eventSettings: PresentationSettings

    /**
     * Builds an ordered map from each session's date string to a button label, then shows the
     * footer only if at least one date parsed. Throws if list is null, so the caller passes an
     * empty list instead.
     */
    private fun buildDayButtons(list: List<PresentationData>?) {
        val datesList = ArrayList<Date>()
        val dateMap = LinkedHashMap<String, String>()
        val pSettings = configInfo.eventJson.presentationSettings

        // Start times are Unix seconds; this offset turns them into local millis before the label
        // is formatted.
        val offset = TimeOffset(configInfo.uto.toInt())

        val buttonDf: DateFormat = if (AppHelper.isLargeScreen(this)) {
            SimpleDateFormat(pSettings.presentationDayButtonFormat, Locale.getDefault())
        } else {
            SimpleDateFormat(pSettings.presentationDayButtonPhoneFormat, Locale.getDefault())
        }

        val c = Calendar.getInstance()
        // Sorts a copy, leaving the caller's list untouched. The LinkedHashMap then keeps days in
        // comparator order, and the first key becomes the fallback selection.
        for (data in ArrayList(list!!).apply {
            Collections.sort(this, SessionDateComparator())
        }) {
            // On-demand sessions get no day button. Other sessions must have startUNIX, or the !!
            // throws.
            if (!data.isOnDemand) {
                c.timeInMillis = offset.secondsToLocalMillis(data.startUNIX!!.toLong())
                if (AppHelper.hasText(data.date)) {
                    val df: DateFormat = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US)
                    try {
                        // An unparseable date is silently left out of datesList, which is only
                        // counted, but its dateMap entry is still added below.
                        val d = df.parse(data.date)
                        datesList.add(d)
                    } catch (ignored: Exception) {
                    }
                    val buttonDate = buttonDf.format(c.time)
                    // A later session on the same date overwrites the label, but the key keeps its
                    // first position because re-putting into a LinkedHashMap does not change its
                    // order.
                    dateMap[data.date!!] = buttonDate
                }
            }
        }

        // Counts parsed sessions, not distinct days: three sessions on one day give 3 but only one
        // button.
        val count = datesList.size

        if (count > 0) {
            val footer = FooterBuilder(this)
            footer.setStyleLevel(configInfo.homeScreenVersion)
            footer.setPrimaryColor(configInfo.navFgColor)
            footer.setStrokeColor(configInfo.navBgColor)
            footer.setOnCheckedChangeListener(dayFilterListener)
            // Adds one extra line per newline in the pattern: "EEE\nMMM d" splits into 2 parts, so
            // linesToAdd is 1 and setMaxLines gets 2.
            val linesToAdd = if (AppHelper.isLargeScreen(this)) {
                pSettings.presentationDayButtonFormat
            } else {
                pSettings.presentationDayButtonPhoneFormat
            }.split("\n").size - 1
            footer.setMaxLines(1 + linesToAdd)
            footer.setOptions(dateMap)

            // Get today's date
            val s = DateFormats.fullDateFormat.format(Calendar.getInstance().time)
            if (AppHelper.hasText(s) && dateMap.keys.contains(s)) {
                val buttonToday: DateFormat = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US)
                // Formatted with the same US pattern used to parse data.date, so it can match
                // session dates in filterItems.
                selectedDate = buttonToday.format(Date())
                footer.setSelectedValue(s)
            } else {
                footer.setSelectedValue(dateMap.keys.first())
                selectedDate = dateMap.keys.first()
            }
            // The footer and radio group are ButterKnife-bound and nullable.
            footer.build().populateGroup(landeRix, filterRadioGroup)
            // Re-runs filtering now that selectedDate holds a day.
            startFilter(filterState)
        }
    }

    override fun onDataLoaded(loaded: List<PresentationData>) {
        if (firstLoad) {
            firstLoad = false
            // If allSessions is still null, no buttons are built and selectedDate stays empty, so
            // every loaded row is shown.
            buildDayButtons(allSessions ?: emptyList())
            if (loaded.isNotEmpty() && AppHelper.hasText(selectedDate)) {
                val day = this.selectedDate
                // Capacity guess only: 100 loaded sessions start the list at 20, and it grows as
                // needed.
                val forDay = ArrayList<PresentationData>(loaded.size / 5)
                for (data in loaded) {
                    if (day == data.date) {
                        forDay.add(data)
                    }
                }
                displayedSessions = forDay
            } else {
                displayedSessions = loaded
            }
        } else {
            displayedSessions = loaded
        }

        // The adapter is rebuilt from the builder on each load rather than updated in place.
        recyclerAdapter.setItems(displayedSessions)
        sectionHeaderDecoration = recyclerAdapter.build(this)
        val field = conference.config.byDaySorting
        // Header labels come from one string per row: the super-session label when super sessions
        // are enabled, otherwise the start value.
        val prov: AccessChecker = if (configInfo.hasSuperSessions()) {
            // Don't display a header for a Session unless it is a Super Session
            val superSessions = ArrayList<PresentationData>()
            // Only rows with a non-empty superSessionLabel survive, so ordinary sessions disappear
            // and displayedSessions shrinks to match.
            displayedSessions.forEach {
                if (!it.superSessionLabel.isNullOrEmpty()) {
                    superSessions.add(it)
                }
            }
            displayedSessions = superSessions

            recyclerAdapter.setItems(superSessions)
            sectionHeaderDecoration = recyclerAdapter.build(this)

            // Collections.sort is stable, so after ordering by sessionStartUnix, rows tied under
            // ItemComparator(14) keep their start-time order.
            Collections.sort(
                displayedSessions,
                compareBy<PresentationData> { it.sessionStartUnix }
            )
            val superSessionProvider = AccessChecker(7, displayedSessions, StringProvider { (it as PresentationData).superSessionLabel })
            Collections.sort(
                displayedSessions,
                ItemComparator(14)
            )
            superSessionProvider
        } else {
            // Not using SuperSessions? Just get the right date format
            AccessChecker(7, displayedSessions, StringProvider { (it as PresentationData).start })
        }

        recyclerView.adapter = sectionHeaderDecoration
        // Sections are computed from displayedSessions as it stands after any filtering and
        // sorting above.
        headerItemDecoration.setHeaders(prov.buildSections())
    }

    override fun isSearchEnabled() = true

    override fun isBookmarkEnabled() = true

    override fun getLayoutResId() = R.layout.top_filter_recycler_search

    /**
     * Sets the action bar helper and the banner resolved for the "Presentations" key.
     */
    override fun setupViews() {
        menuHelper = ActionBarFactory.create(16, conference)
        setBannerView(BannerViewBinder(
            appInfo, bannerView, analytics, tileHelper
        ).resolveBanner("Presentations"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        strictSessions = configInfo.enforceStrictSessions()

        setAdapter(LinearLayoutManager(this))

        // Header height comes from resources; the headers themselves are supplied in onDataLoaded.
        headerItemDecoration = HeaderDecoration(resources.getDimensionPixelSize(R.dimen.recycler_header_height))
        recyclerView.addItemDecoration(headerItemDecoration)

        presentationLoader = PresentationLoader(applicationContext, conference)

        eventSettings = configInfo.eventJson.presentationSettings

        sessionRowFormatter = PresentationTitleBinder(
            NumberTitleFormatter(configInfo.sessionNumberFormat),
            PresentationNumberFormat(configInfo.presNumberFormat, configInfo.hasPresentationNumbers()),
            eventSettings
        )

        val syncDao = SyncDataDao(this.applicationContext, this.conference)
        // Bookmark binder, whose ItemSource shares dateFormatSettings and uses this activity.
        sessionAdapterFactory = PresentationBookmarkHelper(
                analytics, ItemSource(
                    AccessChecker(
                        5, conference,
                        ScheduleHelper(
                            presentationLoader,
                            AccessChecker(this.applicationContext, syncDao)
                        )
                    ), analytics, dateFormatSettings, this
                )
            )

        EmptyParams(
            EventScribeApplication.getAccountDetails().accountEventID,
            EventScribeApplication.getAccountDetails().accountClientID
        ).verifyString(configInfo.slideFmt)

        sessionFavoriteHandler = PresentationImageBinder(
            PresentationBinder(analytics, dateFormatSettings), analytics
        )

        EventScribeApplication.getAccountDetails().accountAccessLevel

        sessionSelectionHandler = PresentationAudioBinder()

        // Mode 0 always uses the default subhead. Any other mode uses start times when super
        // sessions exist, and the label-based subhead otherwise.
        superSessionTimeFormatter =
            if (eventSettings.superSessionTimeDisplayMode == 0) {
                DefaultSubheadBinder()
            } else if (configInfo.hasSuperSessions()) {
                PresentationStartBinder(PresentationHelper())
            } else {
                PresentationSubheadBinder(MessageException(configInfo.labels))
            }

        // Collects every row binder and the click listener. onDataLoaded sets items on it and
        // builds a fresh adapter each time.
        val adapterBuilder = AdapterBuilder()
        adapterBuilder.setTitleBinder(sessionRowFormatter)
        adapterBuilder.setItemClickListener(this)
        adapterBuilder.setThumbnailBinder(sessionFavoriteHandler)
        adapterBuilder.setBookmarkedBinder(sessionAdapterFactory)
        adapterBuilder.setAudioBinder(sessionSelectionHandler)
        adapterBuilder.setSubheadBinder(superSessionTimeFormatter)
        adapterBuilder.setLayoutRes(R.layout.presentation_recycler_row)
        recyclerAdapter = adapterBuilder

        // The launching bundle may be absent. Its schedule codes drive filterItems, and
        // onItemClick reuses it, failing on !! if it is null.
        bundle = intent.getBundleExtra("bundle")
        bundleSearchOptions = PresentationParams(bundle)
        bundleSearchOptions.parse()

        // Applies the search text in filterItems.
        sessionSorter = DefaultBannerController(19)

        // Use a date format that matches the current device layout
        val d: DateFormat = if (AppHelper.isLargeScreen(this)) {
            SimpleDateFormat(eventSettings.presentationDayButtonFormat, Locale.US)
        } else {
            SimpleDateFormat(eventSettings.presentationDayButtonPhoneFormat, Locale.US)
        }
    }

    /**
     * A session without an id opens a presentation search for it (option 9) instead of a
     * presentation page. The shared bundle is modified in place, so these keys persist into later
     * clicks.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val data = displayedSessions[position]
        val tempId = data.id
        if (tempId == null) {
            bundle!!.putInt("searchOption", 9)
            bundle!!.putString("sessionId", data.sessionID)
            bundle!!.putString("date", data.date)
            bundle!!.putString("sessionName", data.title)
            Navigation.openPresentationSearchBundle(this, bundle)
        } else {
            Navigation.openPresentation(this, tempId)
        }
    }

    /**
     * Dropping the cache forces the next filterItems call to reload, so changes made while away
     * are picked up.
     */
    override fun onResume() {
        allSessions = null
        super.onResume()
    }

    /**
     * Returns the rows for the current search text. It loads once, narrows by bookmark and day,
     * applies the search text, sorts, then drops "M" schedule-code sessions when configured.
     */
    override fun filterItems(sequence: CharSequence?): List<PresentationData> {
        val args = HashMap<String, String?>()
        args["appEventID"] = EventScribeApplication.getAccountDetails().appEventID

        try {
            if (allSessions == null) {
                // Each schedule code from the bundle is sent only if it has text, so an empty code
                // does not restrict the query.
                var tempAppScheduleCode = bundleSearchOptions.scheduleCodeApp
                if (AppHelper.hasText(tempAppScheduleCode)) {
                    args["scheduleCodeApp"] = tempAppScheduleCode
                }
                val temp2ndScheduleCode = bundleSearchOptions.scheduleCode2
                if (AppHelper.hasText(temp2ndScheduleCode)) {
                    args["scheduleCode2"] = temp2ndScheduleCode
                }
                val temp3rdScheduleCode = bundleSearchOptions.scheduleCode3
                if (AppHelper.hasText(temp3rdScheduleCode)) {
                    args["scheduleCode3"] = temp3rdScheduleCode
                }
                allSessions = presentationLoader.getFilteredList(null,
                    configInfo.byDaySorting, conference, args, strictSessions).items
                allSessions = SharedHelpers.removePrivatePresentations(allSessions, configInfo, EventScribeApplication.getAccountDetails())
            }
        } catch (e: SQLException) {
            return emptyList()
        }

        // Filter out bookmarks that don't match the selected timeframe
        val filteredList = ArrayList<PresentationData>(allSessions!!.size)
        // With neither bookmark mode nor a day selected, every cached session passes.
        if (!bookmarked && !AppHelper.hasText(selectedDate)) {
            filteredList.addAll(allSessions!!)
        } else {
            allSessions!!.forEach {
                if (bookmarked) {
                    // A session with a null sessionName is not logged.
                    if (it.sessionName?.contains("Integrated Informatics") == true) Log.d("Session", it.sessionName.orEmpty())
                    // In bookmarked mode a session must be bookmarked and, when a day is selected, on that day.
                    if (it.isBookmarked && (!AppHelper.hasText(this.selectedDate) || this.selectedDate == it.date)) filteredList.add(it)
                } else if (AppHelper.hasText(this.selectedDate)) {
                    if (this.selectedDate == it.date) filteredList.add(it)
                }
            }
        }

        // Apply the search text filter
        var filteredData = sessionSorter.filter(filteredList, sequence) as List<PresentationData>
        val favSources = ArrayList<String?>()
        filteredData.forEach {
            favSources.add(it.favSource)
        }

        // When byDaySorting is true, rows are sorted with ItemComparator(11). A comparator that
        // breaks its contract throws IllegalArgumentException, which is logged, and the list is
        // used as it stands.
        if (AppHelper.isTrueValue(configInfo.byDaySorting)) {
            try {
                Collections.sort(
                    filteredData,
                    ItemComparator(11)
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        } else {
            // Otherwise group into super sessions and sort by start and end time
            val superSessions = PresentationList(filteredData, conference)
            try {
                Collections.sort(
                    superSessions,
                    ItemComparator(22)
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            filteredData = superSessions.items.sortedWith(
                compareBy<PresentationData>(
                    { it.start },
                    { it.end }
                )
            )
        }

        // Hide sessions with the MBuild schedule code
        return if (!conference.config.eventJson.sessionSettings.showMbuildCodeOnSessionProfile) {
            val modifiableList: MutableList<PresentationData> = ArrayList()
            for (data in filteredData) {
                if (!data.scheduleCodeApp.equals("M", ignoreCase = true)) {
                    modifiableList.add(data)
                }
            }
            modifiableList
        } else {
            filteredData
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
