/*
 * Shows the bios of the presenters linked to one speaker in a swipeable pager with page dots.
 * onCreate looks up the speaker from the harvPresenterID extra, builds the presenter list through
 * loadPresenters and hands it to the pager adapter, and a page-change listener built with this
 * activity is attached. The speaker, repositories and loaders live in companion fields so other
 * classes can read them, and each new onCreate replaces them. Any exception while loading or
 * wiring the pager is printed and closes the screen.
 */
package com.velnevio.mydefaultpname.posters.speakers

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.dravoria.ActionBarFactory
import app.navigation.MessageException
import app.util.AppHelper
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.posters.PosterRepository
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.PosterPresenterLoader
import com.velnevio.mydefaultpname.presenters.PosterPresenterSchedulePresenter
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsViewModel
import app.posters.ui.PosterPresenterPagerAdapter
import slides.ui.PosterListAdapter

class PosterSpeakerBiosActivity : BaseActivity() {

    private var labelProvider: MessageException? = null
    private lateinit var mPager: ViewPager
    private var pagerAdapter: PosterPresenterPagerAdapter? = null
    private val dotViews = ArrayList<ImageView>()

    /**
     * These static values are shared by every instance and outlive the activity, so only the
     * latest onCreate's values are kept.
     */
    companion object {
        private var presenterList: ArrayList<PosterPresenterData>? = null
        private var presenterLoader: PosterSpeakerSearchHelper? = null

        @get:JvmStatic
        var presenter: PosterSpeaker? = null
            private set
        @JvmStatic
        var listener: LeadQuestionsViewModel? = null
        @get:JvmStatic
        var posterStore: PosterRepository? = null
            private set
        @get:JvmStatic
        var presenterDataStore: PosterPresenterLoader? = null
            private set
        /** The poster list of the shown speaker page, set by LoadSpeakerBiosTask. */
        @JvmStatic
        var speakerAdapter: PosterListAdapter? = null

        const val INITIAL_INDEX = 0

        // Gives static callers the conference and config of a given activity instance.
        @JvmStatic
        fun getConference(la: PosterSpeakerBiosActivity): Conference {
            return la.conference
        }

        @JvmStatic
        fun getConfigInfo(la: PosterSpeakerBiosActivity): ConfigInfo {
            return la.configInfo
        }

        /**
         * Calls the selectDot method on the specified PosterSpeakerBiosActivity.
         *
         * @param la    the Activity whose selectDot method should be called
         * @param index the index of the dot to select
         */
        @JvmStatic
        fun selectDotFor(la: PosterSpeakerBiosActivity, index: Int) {
            la.selectDot(index)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var position = INITIAL_INDEX

        if (savedInstanceState != null) {
            position = savedInstanceState
                .getInt("savedItem", INITIAL_INDEX)
        }
        super.onCreate(savedInstanceState)

        setContentView(R.layout.speaker_bios)

        // Each repository and loader is rebuilt on every onCreate with the application context and
        // the current conference.
        posterStore = PosterRepository(applicationContext)

        presenterLoader = PosterSpeakerSearchHelper(applicationContext, conference)
        presenterDataStore = PosterPresenterLoader(applicationContext, conference)

        val newIntent = intent

        val configInfo = EventScribeApplication.getConfigInfo()
        val labels = configInfo.labels
        // Wraps the configured labels so that the empty-list message can use label 1 as its noun.
        labelProvider = MessageException(labels)

        // Every later step depends on this speaker; loadPresenters dereferences it with !!, and
        // any exception it throws there is printed by the catch below, which closes the screen.
        presenter = presenterLoader!!.findById(newIntent.getStringExtra("harvPresenterID"))

        try {
            presenterList = loadPresenters()
            if (presenterList!!.isEmpty()) {
                // no presenters for this presentation; inform the user and close
                val msg = String.format("No %s available for this presentation.", labelProvider!!.getLabel(1))
                AppHelper.showToast(this, msg)
                finish()
            }

            pagerAdapter = PosterPresenterPagerAdapter(supportFragmentManager, presenterList)

            // A missing pager view throws through !!, and the catch below turns that into closing
            // the screen.
            mPager = findViewById<ViewPager>(R.id.pager)!!
            mPager.adapter = pagerAdapter

            // Add the dots
            if (presenterList!!.size > 1) {
                createDots(presenterList!!.size)
            }

            mPager.setOnPageChangeListener(PosterSpeakerPageChangeListener(this))

        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the visible page under the key that onCreate reads back.
        outState.putInt("savedItem", mPager.currentItem)
    }

    override fun setupViews() {
        // Sets the action bar menu and a banner resolved for the People section.
        menuHelper = ActionBarFactory.create(14, conference)

        setBannerView(BannerViewBinder(appInfo, bannerView, analytics, tileHelper).resolveBanner("People"))
    }

    /**
     * Follows the speaker's posterHarvesterPID to its schedule entries, then looks up each entry's
     * harvestSID with findBySid. Entries with a null SID or no matching presenter are skipped, and
     * the order follows the schedule list, with duplicates kept. For example, three entries where
     * one has no SID and one finds nothing yield a list of one. An empty schedule returns an empty
     * list.
     */
    private fun loadPresenters(): ArrayList<PosterPresenterData> {
        // Find the list of presenters for this session
        val presenters = ArrayList<PosterPresenterData>()

        val harvPID = presenter!!.presenter.posterHarvesterPID

        val scheduleList = PosterPresenterSchedulePresenter(EventScribeApplication.getInstance(), conference).findByHarvPid(harvPID)
        if (scheduleList.isNotEmpty()) {
            val presenterLoader = PosterPresenterLoader(EventScribeApplication.getInstance(), conference)

            for (presData in scheduleList) {
                if (presData.harvestSID != null) {
                    val pres = presenterLoader.findBySid(presData.harvestSID!!)

                    if (pres != null) {
                        presenters.add(pres)
                    }
                }
            }
        }

        return presenters
    }

    /**
     * Creates the dots which indicate the number of pages
     * and which is currently selected.
     */
    private fun createDots(size: Int) {
        val dots = findViewById<LinearLayout>(R.id.view_pager_dot_layout)!!
        dots.visibility = View.VISIBLE

        // Every dot is a square whose side is the view_pager_dot dimension rounded to whole
        // pixels, so 10.5 becomes 11.
        for (i in 0 until size) {
            val iv = ImageView(this)
            iv.setImageResource(R.drawable.unselected_dot)
            val densityContact = resources.getDimension(R.dimen.view_pager_dot)
            val round = Math.round(densityContact)
            val px = round

            val lp = LinearLayout.LayoutParams(
                    px, px)
            // Only the gaps between dots get the 18-pixel right margin, so with three dots the
            // first two have it and the last does not.
            if (i != size - 1) {
                lp.rightMargin = 18

            }
            iv.layoutParams = lp
            dotViews.add(iv)
            dots.addView(iv)
        }

        // The first dot is always the one highlighted at creation, whatever page the pager shows.
        selectDot(0)
    }

    /**
     * Selects the dot at the specified index and deselects all others.
     *
     * @param index the dot to select
     */
    private fun selectDot(index: Int) {
        // index must be below the number of dots created; every dot is reset first so that exactly
        // one ends up selected.
        for (iv in dotViews) {
            iv.setImageResource(R.drawable.unselected_dot)
        }

        dotViews[index].setImageResource(R.drawable.selected_dot)
    }
}
