/*
 * Shows a tile home screen built from a HomeScreenGrid. onCreate injects dependencies, binds the
 * layout, gets the view model and shows the progress bar. It then starts observing the tile screen
 * result and only afterwards asks the view model to load, so no result is missed. Each Resource
 * goes through handleTileScreenState: LOADING shows the bar, ERROR hides it and shows an alert,
 * and SUCCESS rebuilds the table of tiles. onResume leaves for LmsLoginActivity whenever
 * DefaultBannerController reports that login is required.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout
import androidx.lifecycle.ViewModelProvider
import app.table.DefaultBannerController
import butterknife.BindView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.reporting.ReportingClient
import com.velnevio.mydefaultpname.tiles.DefaultListenerFactory
import com.velnevio.mydefaultpname.tiles.HomeWidgetClickProvider
import com.velnevio.mydefaultpname.tiles.ItemTracker
import com.velnevio.mydefaultpname.tiles.TileActionDispatcher
import com.velnevio.mydefaultpname.tiles.TileLayoutBuilder
import dagger.android.AndroidInjection
import viewmodel.ViewModelFactory
import javax.inject.Inject
import app.navigation.Navigation
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource

class LmsHomeActivity : BaseActivity() {
    @BindView(R.id.brickwall)
    lateinit var brickWall: TableLayout

    private lateinit var viewModel: LmsHomeViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @BindView(R.id.lms_home_webViewLoading)
    lateinit var progressbar: LinearLayout
    @BindView(R.id.brickwall_scroller)
    lateinit var scrollView: ScrollView

    /**
     * Shows the progress bar, and the state check leaves views untouched once the activity is
     * finishing or destroyed.
     */
    override fun onDataChanged() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.VISIBLE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout.
     */
    override fun hideLoading() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.INVISIBLE
        }
    }

    override fun setupViews() {
    }


    public override fun onCreate(sis: Bundle?) {
        // Injection must come before super.onCreate so that viewModelFactory is already set when
        // it is used below.
        AndroidInjection.inject(this)
        super.onCreate(sis)
        setContentViewAndBind(R.layout.activity_lms_home)
        // The provider is scoped to this activity, so the same view model, and with it its last
        // result, survives a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LmsHomeViewModel::class.java)

        onDataChanged()

        viewModel.getTileScreenResult().observe(this) { screenData ->
            handleTileScreenState(screenData)
        }

        viewModel.getTileScreenData()
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, and finishing after starting login keeps Back from
        // returning to this screen.
        if (DefaultBannerController.isLoginRequired()) {
            startActivity(Intent(this, LmsLoginActivity::class.java))
            finish()
        }
    }

    private fun handleTileScreenState(screenData: Resource<HomeScreenGrid?>) {
        when (screenData.status) {
            Status.ERROR -> {
                hideLoading()
                // The error or its message may be null, in which case a null message is passed to
                // the alert.
                showAlert("Alert", screenData.error?.message)
            }
            Status.SUCCESS -> {
                // A success without data asks Navigation to retrieve data for the conference's
                // event and returns before the wall is cleared, so any tiles already shown stay in
                // place.
                val data = screenData.data ?: run {
                    Navigation.startRetrieveData(23, conference.eventId)
                    hideLoading()
                    return
                }

                // The wall is cleared first so that a repeated SUCCESS replaces the tiles instead
                // of adding to them.
                brickWall.removeAllViews()
                val items: MutableList<Any> = ArrayList()

                val reportingClient = ReportingClient(applicationContext, 0)
                // One tracker is shared by the layout builder and the click provider, so both
                // report through the same ReportingClient.
                val itemTracker = ItemTracker(reportingClient, "18455")

                val layoutBuilder = TileLayoutBuilder(
                    this
                    , data
                    , items
                    , scrollView
                    , itemTracker
                ).also { it.setTileBackground(scrollView) }

                val actionDispatcher = TileActionDispatcher(conference)
                val tileAppDetails = EventScribeApplication.getAccountDetails()
                val clickProvider = HomeWidgetClickProvider(
                    this
                    , actionDispatcher
                    , tileAppDetails
                    , itemTracker
                    , configInfo
                )

                // Fills brickWall with tiles for the conference, passing a DefaultListenerFactory
                // that wraps clickProvider.
                layoutBuilder.populateLayout(
                    brickWall
                    , conference
                    , DefaultListenerFactory("premium", clickProvider)
                )
                hideLoading()
                // After 2500 ms the wall is laid out and redrawn again; the progress bar is
                // hidden once the wall has been populated.
                brickWall.postDelayed({
                    brickWall.requestLayout()
                    brickWall.invalidate()
                }, 2500)
            }
            // LOADING reuses onDataChanged, so the bar reappears on each reload.
            Status.LOADING -> onDataChanged()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
