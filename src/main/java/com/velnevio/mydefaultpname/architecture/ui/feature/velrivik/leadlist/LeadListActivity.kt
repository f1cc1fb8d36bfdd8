/*
 * Shows a list of leads with section headers, a side index of section titles, a category footer
 * and a search box, and opens a lead's profile when one is tapped. onCreate gets the view model,
 * observes four live data streams and asks for the full list. The first successful full load
 * builds the adapter, header decoration, side index and footer, and later results only push new
 * data into that adapter through updateLeadList. Category changes, back presses and clicks send a
 * new request with currentCategory and leadList, and isSearching picks whether searchQuery or
 * leadSearchText is the query. Returning from a profile refetches that lead, merges it into
 * leadList and sends the request again.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.popups.PopupActivity
import dagger.android.AndroidInjection
import landerix.FooterBuilder
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import app.velrivik.data.LeadListData
import app.log.Logger
import app.dravoria.ActionBarFactory
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.decoration.HeaderDecoration
import app.listing.LeadSection
import app.util.AppHelper
import viewmodel.ViewModelFactory
import app.view.ViewUtils

/**
 * Also serves as the footer's radio listener, so picking a category lands in onCheckedChanged.
 */
class LeadListActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {

    companion object {
        /**
         * Passed as both measure specs, and a spec of 0 is UNSPECIFIED, so the sizer view measures
         * to its natural width.
         */
        const val DEFAULT_FLAGS = 0

        // Static entry points used by the observers, the result callback and the search watcher.
        @JvmStatic fun onLeadListLoaded(activity: LeadListActivity, resource: Resource<*>) = activity.onLeadListLoaded(resource as Resource<LeadListData>)
        @JvmStatic fun onLeadsUpdated(activity: LeadListActivity, resource: Resource<*>) = activity.onLeadsUpdated(resource as Resource<LeadListData>)
        @JvmStatic fun onLeadSectionsLoaded(activity: LeadListActivity, resource: Resource<*>) = activity.onLeadSectionsLoaded(resource as Resource<LeadListData>)
        @JvmStatic fun onLeadFetched(activity: LeadListActivity, resource: Resource<*>) = activity.onLeadFetched(resource as Resource<Lead>)
        @JvmStatic fun onLeadProfileResult(activity: LeadListActivity, result: ActivityResult) = activity.onLeadProfileResult(result)
        @JvmStatic fun isSearching(activity: LeadListActivity): Boolean = activity.isSearching
        @JvmStatic fun getViewModel(activity: LeadListActivity): LeadListViewModel = activity.viewModel
        @JvmStatic fun getCurrentCategory(activity: LeadListActivity): String? = activity.currentCategory
        @JvmStatic fun getDefaultCategory(activity: LeadListActivity): String = activity.defaultCategory
        @JvmStatic fun getSearchQuery(activity: LeadListActivity): String? = activity.searchQuery
        @JvmStatic fun setSearchQuery(activity: LeadListActivity, query: String) { activity.searchQuery = query }
        @JvmStatic fun getSavedSearchQuery(activity: LeadListActivity): String? = activity.savedSearchQuery
        @JvmStatic fun setSavedSearchQuery(activity: LeadListActivity, query: String) { activity.savedSearchQuery = query }
    }

    /**
     * Gets a new SearchTextWatcher on every successful full load.
     */
    @BindView(R.id.search_box)
    lateinit var edtSearch: EditText

    @BindView(R.id.lead_list)
    lateinit var leadListView: RecyclerView
    /**
     * Its height sets how many index labels fit, and its width is recomputed from tvSizerWidth.
     */
    @BindView(R.id.sideIndexHolder)
    lateinit var sideIndexHolder: View
    @BindView(R.id.sideIndex)
    lateinit var sideIndex: LinearLayout
    @BindView(R.id.tvSizerHeight)
    lateinit var tvSizer: View
    @BindView(R.id.tvSizerWidth)
    lateinit var tvSizerWidth: View
    @BindView(R.id.loading)
    lateinit var loading: LinearLayout
    @BindView(R.id.pullToRefresh)
    lateinit var pullToRefresh: SwipeRefreshLayout

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val sideIndexBackgroundColor = Color.BLACK
    private val textColor = Color.WHITE

    /**
     * The query of the normal filtered view; onBackPressed puts it back into the box when leaving
     * drill-down.
     */
    private var searchQuery: String = ""
    /**
     * A value from categoryMap, not a key; it is null until the first full load, and the request
     * calls read it with !!.
     */
    private var currentCategory: String? = null
    /**
     * The unfiltered list from the last full load; every filter request gets it, and onLeadFetched
     * merges refetched leads into it.
     */
    var leadList: List<Lead> = arrayListOf()
        private set
    /**
     * Maps radio button tags to category values; the entry under "0" is treated as the default
     * category in onLeadClicked.
     */
    private var categoryMap: Map<String, String> = hashMapOf()
    private var defaultCategory: String = ""
    /**
     * Holds searchQuery as it was when a drill-down started.
     */
    private var savedSearchQuery: String = ""
    /**
     * True during a drill-down started by clicking a lead outside the default category; it changes
     * what clicks, back presses and onLeadFetched do.
     */
    private var isSearching: Boolean = false
    /**
     * The clicked lead's label, used as the query for the whole drill-down.
     */
    private var leadSearchText: String = ""
    var sectionList: List<Lead> = arrayListOf()
        private set

    /**
     * Subscription to the adapter's click stream; it is disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val leadProfileLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onLeadProfileResult
    )

    private lateinit var viewModel: LeadListViewModel
    /**
     * Set only by a successful onLeadListLoaded; updateLeadList reads it, so it must not run
     * before that.
     */
    private lateinit var recyclerSectionHeaderDecoration: HeaderDecoration

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger Android injection has to happen before super.onCreate so viewModelFactory is
        // ready below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentViewAndBind(R.layout.activity_lead_list)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadListViewModel::class.java)
        // The observers use this activity as lifecycle owner, so they are only called while it is
        // at least started.
        viewModel.getFilteredLeadListLiveData().observe(this, LeadListObserver(this, 1))
        viewModel.getLeadListLiveData().observe(this, LeadListObserver(this, 0))
        viewModel.getCategoryLeadListLiveData().observe(this, LeadListObserver(this, 2))
        viewModel.getCategoryListLiveData().observe(this, LeadListObserver(this, 3))
        // Requests the initial list; refreshLeads sends the same request again.
        viewModel.getLeadListData()

        pullToRefresh.setOnRefreshListener {
            refreshLeads()
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * Shows the loading overlay, but not once the activity is finishing or destroyed, because
     * results can still arrive then.
     */
    override fun onDataChanged() {
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.VISIBLE
        }
    }

    override fun setupViews() {
        menuHelper = ActionBarFactory.create(26, conference)
        val b = BannerViewBinder(appInfo, bannerView, analytics, tileHelper)
        val view = b.resolveBanner("Home")
        setBannerView(view)
    }

    /**
     * INVISIBLE hides the overlay but keeps its space in the layout.
     */
    override fun hideLoading() {
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.INVISIBLE
        }
    }

    /**
     * Handles the same way as onLeadsUpdated, but also keeps the returned list in sectionList; on
     * SUCCESS it needs the adapter and decoration from a full load.
     */
    private fun onLeadSectionsLoaded(resource: Resource<LeadListData>) {
        when (resource.status) {
            Status.SUCCESS -> {
                hideLoading()
                val data = resource.data!!
                sectionList = data.leadList
                updateLeadList(data.leadList, data.headerList, data.filterBy)
                populateSideIndex(data.sideIndexList)
            }
            Status.LOADING -> onDataChanged()
            Status.ERROR -> {
                hideLoading()
                showAlert("Alert", resource.error?.message)
            }
            else -> {
            }
        }
    }

    /**
     * On SUCCESS it builds the whole screen: stores list, map and filter, wires search, adapter,
     * decorations and clicks, then the side index and footer. A pull-to-refresh repeats all of
     * this.
     */
    private fun onLeadListLoaded(resource: Resource<LeadListData>) {
        when (resource.status) {
            Status.SUCCESS -> {
                hideLoading()
                pullToRefresh.isRefreshing = false
                val data = resource.data!!
                leadList = data.leadList
                categoryMap = data.categoryMap
                currentCategory = data.filterBy

                val clearButtonListener = ClearButtonTouchListener(this, 0)
                edtSearch.addTextChangedListener(SearchTextWatcher(this, clearButtonListener))

                val adapter = LeadListAdapter(leadList, currentCategory!!)
                val layoutManager = LinearLayoutManager(this)
                leadListView.layoutManager = layoutManager
                // Removes every decoration, always at index 0, so a reload does not stack a second
                // header decoration on the list.
                while (leadListView.itemDecorationCount > 0) {
                    leadListView.removeItemDecorationAt(0)
                }

                val recyclerHeaderHeight = resources.getDimensionPixelSize(R.dimen.recycler_header_height)
                val sectionItemDecoration = HeaderDecoration(recyclerHeaderHeight)
                recyclerSectionHeaderDecoration = sectionItemDecoration
                sectionItemDecoration.setSections(data.headerList)
                leadListView.addItemDecoration(recyclerSectionHeaderDecoration)
                leadListView.adapter = adapter
                // Each click on a lead goes to onLeadClicked together with this adapter, whose
                // labelFor gives the drill-down query.
                disposable = adapter.leadClicks.subscribe {
                    onLeadClicked(adapter, it)
                }
                populateSideIndex(data.sideIndexList)
                val optionMap = data.categoryMap
                // The footer shows the category options and preselects currentCategory; a change
                // comes back through onCheckedChanged.
                FooterBuilder(this).apply {
                        setStyleLevel(configInfo.homeScreenVersion)
                        setPrimaryColor(configInfo.navFgColor)
                        setStrokeColor(configInfo.navBgColor)
                        setOnCheckedChangeListener(this@LeadListActivity)
                        setAnchorView(findViewById(R.id.holder))
                        setContainer(findViewById<View>(R.id.default_search_layout) as ViewGroup)
                        setOptions(optionMap)
                        setSelectedValue(currentCategory)
                }
                        .build()
                        .attachToParent()
            }
            // During a pull-to-refresh the swipe spinner already shows progress, so the overlay is
            // not shown.
            Status.LOADING -> {
                if (!pullToRefresh.isRefreshing) {
                    onDataChanged()
                }
            }
            // Stops the swipe spinner too, so a failed refresh does not keep spinning.
            Status.ERROR -> {
                hideLoading()
                pullToRefresh.isRefreshing = false
                showAlert("Alert", resource.error?.message)
            }
            else -> {
            }
        }
    }

    /**
     * Replaces the rows and headers in the existing adapter and rebuilds the side index; other
     * statuses are ignored.
     */
    private fun onLeadsUpdated(resource: Resource<LeadListData>) {
        when (resource.status) {
            Status.SUCCESS -> {
                hideLoading()
                val data = resource.data!!
                updateLeadList(data.leadList, data.headerList, data.filterBy)
                populateSideIndex(data.sideIndexList)
            }
            Status.LOADING -> onDataChanged()
            Status.ERROR -> {
                hideLoading()
                showAlert("Alert", resource.error?.message)
            }
            else -> {
            }
        }
    }

    /**
     * Handles the lead refetched after returning from a profile. The fetched accountID must be
     * non-null, or the !! throws.
     */
    private fun onLeadFetched(resource: Resource<Lead>) {
        when (resource.status) {
            Status.SUCCESS -> {
                hideLoading()
                val lead = resource.data!!
                Logger.logDebug("lead = $lead")
                // Stops at the first entry with the same accountID; for example, if the second of
                // three entries matches, the loop ends at index 1.
                for (i in leadList.indices) {
                    if (lead.accountID!! == leadList[i].accountID) {
                        leadList[i].copy(lead)
                        break
                    }
                }

                // Sends the request for the view the user was in, so the merged lead is shown
                // there: the category filter with searchQuery, or the drill-down with
                // leadSearchText.
                if (!isSearching) {
                    viewModel.getFilteredLeadListData(
                            currentCategory!!,
                            searchQuery,
                            leadList)
                } else {
                    viewModel.getCategoryLeadListData(
                            currentCategory!!,
                            leadSearchText,
                            leadList)
                }
            }
            Status.LOADING -> onDataChanged()
            Status.ERROR -> {
                hideLoading()
                showAlert("Alert", resource.error?.message)
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilds the side index from the section titles. An empty list leaves only the black
     * background.
     */
    private fun populateSideIndex(sectionList: List<LeadSection>) {
        sideIndex.removeAllViews()
        sideIndexHolder.background = ColorDrawable(sideIndexBackgroundColor)
        val itemsCount = sectionList.size
        if (itemsCount < 1) {
            return
        }
        // Skip labels so that only as many as fit into the holder's height are shown
        var step = itemsCount.toDouble()
        val tvSizerHeight = findViewById<View>(R.id.tvSizerHeight)
        val tvSizerHeightValue = tvSizerHeight!!.height
        var itemHeight = sideIndexHolder.height.toDouble()
        itemHeight /= tvSizerHeightValue
        step /= itemHeight
        if (step < 1) {
            step = 1.0
        }
        // One listener, holding the full section list, is shared by every label.
        val touchListener = LeadListTouchListener(this, sectionList, 0)
        var i = 1.0
        while (i <= itemsCount) {
            // i counts from 1 as a double and is cut down to an int, so fractional steps still
            // pick valid positions.
            val s = sectionList[i.toInt() - 1].title
            val textView = TextView(this)
            textView.text = s
            textView.setTextColor(textColor)
            textView.gravity = Gravity.CENTER
            val texSize = resources.getDimension(R.dimen.standard_text_small)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, texSize)
            val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0f)
            textView.layoutParams = lp
            textView.setOnTouchListener(touchListener)
            sideIndex.addView(textView)
            i += step
        }
        sideIndex.gravity = Gravity.CENTER
        val tvSizerWidthView = findViewById<View>(R.id.tvSizerWidth)
        // The holder's width is the sizer's natural width plus 10dp.
        tvSizerWidthView!!.measure(DEFAULT_FLAGS, DEFAULT_FLAGS)
        val measuredWidth = tvSizerWidthView.measuredWidth
        val holderParams = sideIndexHolder.layoutParams
        holderParams.width = (measuredWidth + AppHelper.dpToPx(10f)).toInt()
        sideIndexHolder.layoutParams = holderParams

    }

    /**
     * Reuses the adapter and decoration built by onLeadListLoaded; before that, the cast and the
     * lateinit read both throw.
     */
    private fun updateLeadList(list: List<Lead>, sectionList: List<LeadSection>, filter: String) {
        recyclerSectionHeaderDecoration.setSections(sectionList)
        val adapter = leadListView.adapter as LeadListAdapter
        adapter.updateData(filter, list)
    }

    /**
     * A new category ends any drill-down, empties the search, filters the full list by the new
     * category and scrolls to the top. The button's tag must be a key of categoryMap, or
     * currentCategory!! throws.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val selectedRadioButton = group?.findViewById<View>(checkedId) as View
        val type = selectedRadioButton.tag.toString()
        currentCategory = categoryMap[type]
        isSearching = false
        edtSearch.text.clear()
        searchQuery = ""
        viewModel.getFilteredLeadListData(
                currentCategory!!,
                searchQuery,
                leadList
        )
        leadListView.scrollToPosition(0)
    }

    /**
     * With exactly one back stack entry, the normal back runs. Otherwise a drill-down is left
     * first: the box gets searchQuery back with the cursor at its end, and the category filter
     * runs again.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            super.onBackPressed()
        } else {
            if (isSearching) {
                isSearching = false
                edtSearch.setText(searchQuery)
                edtSearch.setSelection(searchQuery.length)
                viewModel.getFilteredLeadListData(
                        currentCategory!!,
                        searchQuery,
                        leadList
                )
            } else {
                super.onBackPressed()
            }

        }
    }

    /**
     * These three overrides give the base class this activity as lifecycle and view model store
     * owner, and the injected factory.
     */
    override fun getLifecycleSource(): LifecycleOwner = this

    override fun getSavedStateOwner(): ViewModelFactory = viewModelFactory

    override fun getViewModelSource(): ViewModelStoreOwner = this

    /**
     * A running lead sync blocks the refresh: a popup explains why and the spinner is stopped.
     * Otherwise the spinner stays on until onLeadListLoaded gets SUCCESS or ERROR.
     */
    private fun refreshLeads() {
        if (AppHelper.isLeadSyncRunning(this)) {
            startActivity(PopupActivity.createIntent(this,
                    getString(R.string.please_wait),
                    getString(R.string.lead_pushing_alert_msg)))
            pullToRefresh.isRefreshing = false
        } else {
            pullToRefresh.isRefreshing = true
            viewModel.getLeadListData()
        }
    }

    /**
     * In the default category, or during a drill-down, a click opens the profile. In any other
     * category it starts a drill-down: searchQuery is saved, the box is cleared, and the current
     * category is queried with the lead's label.
     */
    private fun onLeadClicked(adapter: LeadListAdapter, lead: Lead) {
        if (!isSearching) {
            if (currentCategory.equals(categoryMap["0"])) {
                openLeadProfile(lead.accountID)
            } else {
                // Switch to the default category, filtered by the clicked lead
                savedSearchQuery = searchQuery
                defaultCategory = categoryMap["0"]!!
                isSearching = true
                leadSearchText = adapter.labelFor(lead)
                edtSearch.editableText.clear()
                viewModel.getCategoryLeadListData(
                        currentCategory!!,
                        adapter.labelFor(lead),
                        leadList)
            }
        } else {
            openLeadProfile(lead.accountID)
        }
    }

    /**
     * The account ID goes out under "LeadAccountID", and onLeadProfileResult reads the same key
     * back.
     */
    private fun openLeadProfile(accountID: String?) {
        val intent = Intent(this, LeadProfileActivity::class.java)
        intent.putExtra("LeadAccountID", accountID)
        leadProfileLauncher.launch(intent)
    }

    /**
     * Runs for every result code; if the result has no data, a null ID is passed to getLead.
     */
    private fun onLeadProfileResult(result: ActivityResult) {
        val accountID = result.data?.getStringExtra("LeadAccountID")
        Logger.logDebug("fetching lead with lead Account Id = $accountID")
        viewModel.getLead(accountID)
    }
}
