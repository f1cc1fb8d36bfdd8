package com.velnevio.mydefaultpname.news

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.dravoria.ActionBarFactory
import app.session.SessionState
import app.util.AppHelper
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseSearchActivity

/**
 * Searchable list of the event's news items, newest first. Each row shows the item's first image;
 * tapping an item with images opens them in NewsTraverseActivity, starting at that image.
 */
class NewsSearchActivity : BaseSearchActivity() {
    private lateinit var newsDao: NewsDao

    /**
     * Holds the last query result so onItemClick can map a clicked position back to its item.
     */
    private var news: List<NewsData> = ArrayList()

    override fun setupViews() {
        menuHelper = ActionBarFactory.create(16, conference)
        menuHelper.setTitle(getString(R.string.news_list_title))
        val binder = BannerViewBinder(appInfo, bannerView, analytics, tileHelper)
        setBannerView(binder.resolveBanner("Default"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dao must exist before super.onCreate, whose resume may start the first filter.
        newsDao = NewsDao(applicationContext)
        super.onCreate(savedInstanceState)
    }

    override fun hasSearch(): Boolean = true

    override fun hasBookmarkFilter(): Boolean = false

    override fun hasSessionInfoBar(): Boolean = false

    /**
     * Items of this event and client; the filter text is matched against title and text.
     */
    override fun filterItems(constraint: CharSequence?): List<*> {
        val state = SessionState()
        state.putLabel("appClientID", conference.clientId)
        state.putLabel("appEventID", conference.eventId)
        if (AppHelper.hasText(constraint)) {
            state.putTag("title", constraint.toString())
            state.putTag("text", constraint.toString())
        }
        state.addItem("date DESC")
        news = newsDao.query(state)
        return news
    }

    override fun showResults(results: MutableList<*>) {
        @Suppress("UNCHECKED_CAST")
        setListAdapter(NewsAdapter(this, results as List<NewsData>))
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = news[position]
        val imageName = firstImage(item) ?: return
        val intent = Intent(this, NewsTraverseActivity::class.java)
        intent.putExtra("newsData", item)
        intent.putExtra("imageName", imageName)
        startActivity(intent)
    }

    private class NewsAdapter(
        private val activity: NewsSearchActivity,
        items: List<NewsData>,
    ) : ArrayAdapter<NewsData>(activity, R.layout.news_row, items) {
        private val imageListener = NewsImageListener(activity, LIST_LISTENER)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: LayoutInflater.from(activity).inflate(R.layout.news_row, parent, false)
            val item = getItem(position)!!
            row.findViewById<TextView>(R.id.news_title)!!.text = item.title
            row.findViewById<TextView>(R.id.news_date)!!.text = item.date
            row.findViewById<TextView>(R.id.news_text)!!.text =
                if (AppHelper.hasText(item.text)) Html.fromHtml(item.text) else ""
            val image = row.findViewById<ImageView>(R.id.news_image)!!
            val imageName = firstImage(item)
            if (imageName != null) {
                image.visibility = View.VISIBLE
                activity.analytics.displayImageWithListener(image, item.imageUrl + imageName, imageListener)
            } else {
                activity.analytics.cancelDisplay(image)
                image.visibility = View.GONE
            }
            return row
        }
    }

    companion object {
        /**
         * Neither the start nor the failure type: the listener then only gives a loaded row image
         * a white background.
         */
        private const val LIST_LISTENER = 2

        /**
         * The first entry of the item's "@@@"-joined image names, or null when it has none.
         */
        private fun firstImage(item: NewsData): String? {
            val icons = item.icons ?: return null
            return icons.split("@@@").firstOrNull { it.isNotEmpty() }
        }
    }
}
