/*
 * Lists poster presenters for a conference, keeping only those whose harvester ID matches a poster
 * in the schedule named by the launching intent. A footer radio group, built only when the config
 * has presenter filters, swaps the current AccountRecord filter state. openSource and
 * onBackPressed also swap it, keeping one previous state for going back. Every change reruns
 * filter, whose filterItems pass refills the shared filteredPresenters list that showResults wraps
 * in an adapter. onCreate must set currentFilterState before anything dereferences it, and
 * onDestroy clears it.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui

import android.os.Bundle
import app.util.SharedHelpers
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RadioGroup
import app.dravoria.ActionBarFactory
import app.navigation.Navigation
import app.session.SessionState
import app.util.AppHelper
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseSearchActivity
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.PosterRepository
import com.velnevio.mydefaultpname.presenters.PosterPresenter
import com.velnevio.mydefaultpname.presenters.PosterPresenterLoader
import app.launcher.ActivityLauncher
import landerix.FooterBuilder
import image.display.ImageConfig
import app.browse.AnswerClickListener
import app.browse.AccountRecord
import app.labels.LabelLookup
import slides.ui.SectionedPresenterAdapter

class BrowsePosterSpeakersByBcf : BaseSearchActivity(),
    AnswerClickListener,
    RadioGroup.OnCheckedChangeListener {

    private var posterDao: PosterRepository? = null
    private val resultOptions: ImageConfig = ActivityLauncher.createImageConfig(true, true)

    private var labelFilter: LabelLookup? = null

    private var presenterLoader: PosterPresenterLoader? = null

    /**
     * The state being searched. This activity registers as its callback while it is current and
     * unregisters when openSource replaces it.
     */
    private var currentFilterState: AccountRecord? = null
    private var previousFilterState: AccountRecord? = null
    /**
     * Tag string of the chosen footer option, kept across recreation by onSaveInstanceState and
     * handed back to the footer builder.
     */
    private var selectedFooter: String? = null
    /**
     * Read from the scheduleCodeApp extra and used as buildCodeFilter in the poster query; null
     * when the extra is absent.
     */
    private var scheduleCode: String? = null

    /**
     * Shared between filterItems, which clears and refills it, and showResults, which hands this
     * same instance to the adapter.
     */
    private var filteredPresenters: ArrayList<PosterPresenter> = ArrayList()

    override fun showResults(results: List<*>?) {
        // The adapter is built from filteredPresenters, filled by the latest filterItems run,
        // rather than from the results argument.
        setListAdapter(
            SectionedPresenterAdapter(
                applicationContext,
                filteredPresenters,
                resultOptions
            )
        )
    }

    override fun setupViews() {
        labelFilter = LabelLookup(configInfo.labels)

        // Menu / action bar
        menuHelper = ActionBarFactory.create(16, conference)
        menuHelper?.setTitle(labelFilter!!.getLabel(4))

        // Banner
        val bannerProcessor = BannerViewBinder(
            appInfo,
            bannerView,
            analytics,
            tileHelper
        ).resolveBanner("People")
        setBannerView(bannerProcessor)
    }

    override fun openSource(newSearchFilterState: AccountRecord) {
        // The old state is detached before being kept as previous, so only the current state
        // reports back to this activity.
        currentFilterState!!.setCallback(null)
        previousFilterState = currentFilterState
        currentFilterState = newSearchFilterState
        currentFilterState?.setCallback(this)

        // The bookmark toggle follows the new state, then the search box is emptied and the list
        // is refiltered.
        if (newSearchFilterState.hasBookmark()) {
            showBookmarkFilter()
        } else {
            hideBookmarkFilter()
        }
        clearSearchBox()
        filter(filterText)
    }

    override fun onBackPressed() {
        // Only a detail-list state with a saved previous state is undone here; otherwise the
        // activity handles back normally.
        if (currentFilterState!!.isDetailList() && previousFilterState != null) {
            currentFilterState = previousFilterState
            currentFilterState?.setCallback(this)
            filter(filterText)
        } else {
            super.onBackPressed()
        }
    }

    // On changing the bottom footer list selection
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The old state is cleared before a fresh one is built from the tapped button's tag and
        // the event ID.
        currentFilterState!!.clear()
        val value = group.findViewById<View>(checkedId)!!.tag as String
        currentFilterState = SharedHelpers.createPosterPresenterList(value, conference.eventId)
        // "0" is the default footer selection
        if (value === "0") {
            previousFilterState = null
        }
        selectedFooter = value
        currentFilterState?.setCallback(this)
        if (currentFilterState!!.hasBookmark()) {
            showBookmarkFilter()
        } else {
            hideBookmarkFilter()
        }
        clearSearchBox()
        filter(filterText)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that overrides which dereference it with !!, such as
        // hasBookmarkFilter, find it set if the base class calls them during creation. Each launch
        // starts on the default "0" option.
        currentFilterState = SharedHelpers.createPosterPresenterList(
            "0",
            conference.eventId
        )
        super.onCreate(savedInstanceState)

        scheduleCode = intent.getStringExtra("scheduleCodeApp")
        posterDao = PosterRepository(applicationContext)

        if (savedInstanceState != null) {
            selectedFooter = savedInstanceState.getString("selectedFooter")
        }

        // Setup bottomFilter that includes presenter-based filters
        presenterLoader = PosterPresenterLoader(applicationContext, conference)
        // Without this footer, onCheckedChanged never fires and the default state stays in use.
        if (AppHelper.hasText(configInfo.posterPresenterFilters)) {
            val bottomBuilder = FooterBuilder(this)
            bottomBuilder.setStyleLevel(configInfo.homeScreenVersion)
            bottomBuilder.setPrimaryColor(configInfo.navFgColor)
            bottomBuilder.setStrokeColor(configInfo.navBgColor)
            bottomBuilder.setOnCheckedChangeListener(this)
            bottomBuilder.setAnchorView(findViewById(R.id.holder))
            bottomBuilder.setContainer(findViewById<View>(R.id.default_search_layout) as ViewGroup)
            bottomBuilder.setOptions(configInfo.posterPresenterFilterMap)
            bottomBuilder.setSelectedValue(selectedFooter)
            bottomBuilder.build().attachToParent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentFilterState!!.clear()
    }

    /**
     * On clicking the list view
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // We get a PosterPresenter
        val adapter = this.unwrappedAdapter
        // Items are cast to PosterPresenter, so any other item type throws here.
        val which = adapter!!.getItem(position) as PosterPresenter

        val presenterId = which.id
        Navigation.openPosterSpeaker(this, presenterId)
    }

    override fun onResume() {
        super.onResume()
        setSideIndexVisible(true)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString("selectedFooter", selectedFooter)
    }

    /**
     * The main filtering function. We fetch the matching presenters, then fetch
     * all posters (via posterDao.retrieve),
     * then match them up so only presenters with posters are shown.
     */
    override fun filterItems(rawStringCollection: CharSequence?): List<Any> {
        // Clear the final list
        filteredPresenters.clear()

        // 1) Let the search filter logic decide which PosterPresenters match
        val normalProsenterFilters = currentFilterState!!.fetchResults(
            rawStringCollection,
            presenterLoader,        // must be type PosterPresenterLoader
            bookmarkFilterOn
        ) as List<PosterPresenter>?

        // 2) Build a SessionState that retrieves all posters
        val sessionAllPosters = SessionState()
        // Formats to the text "posterTitleSorting COLLATE NOCASE".
        sessionAllPosters.setPageToken(String.format("%s COLLATE NOCASE", "posterTitleSorting"))
        // Fetches every poster for this schedule code, client and event; the search text does not
        // narrow this query.
        sessionAllPosters.putLabel("buildCodeFilter", scheduleCode)
        sessionAllPosters.addItem("posterPresenterLastname")
        sessionAllPosters.putLabel("appClientID", conference.clientId)
        sessionAllPosters.putLabel("appEventID", conference.account.appEventID)

        // 3) Get the posters
        val allPosters: List<PosterData> = posterDao!!.query(sessionAllPosters)

        // 4) Combine: Only keep presenters that also have posters
        try {
            // A null presenter result throws here and is caught below, as is any other failure,
            // leaving filteredPresenters empty or partly filled.
            if (!normalProsenterFilters!!.isEmpty() && !allPosters.isEmpty()) {
                // Output order follows poster order, so posters [h2, h1] matched against
                // presenters A (h1) and B (h2) give [B, A]. A presenter is added once for every
                // poster that matches it.
                for (poster in allPosters) {

                    for (presenter in normalProsenterFilters) {
                        if (poster.harvPresenterID.equals(presenter.presenter.harvesterId)) {
                            filteredPresenters.add(presenter)
                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This is the same list instance that showResults later wraps.
        return filteredPresenters
    }

    /**
     * The answer depends on whichever state is current, so it can change after each footer or
     * openSource switch.
     */
    override fun hasBookmarkFilter(): Boolean = currentFilterState!!.hasBookmark()
    override fun hasSearch(): Boolean = true
    override fun hasSessionInfoBar(): Boolean = false
    override fun hasSideIndex(): Boolean = true
}
