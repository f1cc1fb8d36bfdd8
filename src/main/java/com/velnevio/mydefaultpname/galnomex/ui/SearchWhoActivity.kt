package com.velnevio.mydefaultpname.galnomex.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.dravoria.ActionBarFactory
import app.navigation.MessageException
import app.util.AppHelper
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseSearchActivity
import com.velnevio.mydefaultpname.galnomex.WhoData
import com.velnevio.mydefaultpname.galnomex.WhoManager
import galnomex.GalnoMexQueryBuilder

/**
 * Searchable list of the event's who's who people, by last and first name. Tapping a person opens
 * WhoDetailsActivity.
 */
class SearchWhoActivity : BaseSearchActivity() {
    private lateinit var whoManager: WhoManager

    /**
     * Holds the last query result so onItemClick can map a clicked position back to its person.
     */
    private var people: List<WhoData> = ArrayList()

    override fun setupViews() {
        val labels = MessageException(configInfo.labels)
        menuHelper = ActionBarFactory.create(16, conference)
        menuHelper.setTitle(labels.getLabel(24))
        val binder = BannerViewBinder(appInfo, bannerView, analytics, tileHelper)
        setBannerView(binder.resolveBanner("Default"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The manager must exist before super.onCreate, whose resume may start the first filter.
        whoManager = WhoManager(applicationContext, conference)
        super.onCreate(savedInstanceState)
    }

    override fun hasSearch(): Boolean = true

    override fun hasBookmarkFilter(): Boolean = false

    override fun hasSessionInfoBar(): Boolean = false

    /**
     * The query matches the text against name, organization, country and specialty; without text
     * it returns everyone of the event.
     */
    override fun filterItems(constraint: CharSequence?): List<*> {
        val builder = GalnoMexQueryBuilder()
        builder.setSearchText(constraint?.toString())
        builder.setEventId(conference.eventId)
        builder.setGalnomex(whoManager)
        @Suppress("UNCHECKED_CAST")
        people = builder.build().items as List<WhoData>
        return people
    }

    override fun showResults(results: MutableList<*>) {
        @Suppress("UNCHECKED_CAST")
        setListAdapter(WhoAdapter(this, results as List<WhoData>))
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(this, WhoDetailsActivity::class.java)
        intent.putExtra("whoId", people[position].whoID)
        startActivity(intent)
    }

    private class WhoAdapter(
        private val activity: SearchWhoActivity,
        items: List<WhoData>,
    ) : ArrayAdapter<WhoData>(activity, R.layout.who_row, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: LayoutInflater.from(activity).inflate(R.layout.who_row, parent, false)
            val who = getItem(position)!!
            // "Last, First", in the list's sort order.
            row.findViewById<TextView>(R.id.who_name)!!.text = AppHelper.joinNonEmpty(who.whoLN, who.whoFN)
            val photo = row.findViewById<ImageView>(R.id.who_photo)!!
            if (AppHelper.hasText(who.whoPhoto)) {
                photo.visibility = View.VISIBLE
                activity.analytics.displayImage(photo, WHO_BASE_URL + who.whoPhoto)
            } else {
                activity.analytics.cancelDisplay(photo)
                photo.visibility = View.GONE
            }
            return row
        }
    }

    companion object {
        private const val WHO_BASE_URL = "http://www.photo-uploads.example/Uploads/portal/photos/"
    }
}
