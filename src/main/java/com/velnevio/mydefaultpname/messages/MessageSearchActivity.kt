package com.velnevio.mydefaultpname.messages

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import app.dravoria.ActionBarFactory
import app.session.SessionState
import app.util.AppHelper
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseSearchActivity

/**
 * Searchable, bookmark-filterable list of the messages sent to the user for this event, newest
 * first. Tapping a message shows its whole text and marks it viewed.
 */
class MessageSearchActivity : BaseSearchActivity() {
    private lateinit var messageQuery: MessageDataQuery

    /**
     * Holds the last query result so onItemClick can map a clicked position back to its message.
     */
    private var messages: List<MessageData> = ArrayList()

    override fun setupViews() {
        menuHelper = ActionBarFactory.create(16, conference)
        menuHelper.setTitle(getString(R.string.messages_list_title))
        val binder = BannerViewBinder(appInfo, bannerView, analytics, tileHelper)
        setBannerView(binder.resolveBanner("Default"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The query must exist before super.onCreate, whose resume may start the first filter.
        messageQuery = MessageDataQuery(applicationContext)
        super.onCreate(savedInstanceState)
    }

    override fun hasSearch(): Boolean = true

    override fun hasBookmarkFilter(): Boolean = true

    override fun hasSessionInfoBar(): Boolean = false

    /**
     * Messages of this event and client; the filter text is matched against title, text and
     * sender.
     */
    override fun filterItems(constraint: CharSequence?): List<*> {
        val state = SessionState()
        state.putLabel("appClientID", conference.clientId)
        state.putLabel("appEventID", conference.eventId)
        if (bookmarkFilterOn) {
            state.putLabel("bookmarked", "1")
        }
        if (AppHelper.hasText(constraint)) {
            state.putTag("title", constraint.toString())
            state.putTag("msg", constraint.toString())
            state.putTag("from", constraint.toString())
        }
        state.addItem("CAST(sentUnixTimeStamp AS INTEGER) DESC")
        messages = messageQuery.query(state)
        return messages
    }

    override fun showResults(results: MutableList<*>) {
        @Suppress("UNCHECKED_CAST")
        setListAdapter(MessageAdapter(this, results as List<MessageData>))
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val message = messages[position]
        if (!AppHelper.isTrueValue(message.viewed)) {
            message.viewed = "1"
            messageQuery.update(message)
        }
        showAlert(message.title, message.msg)
    }

    private class MessageAdapter(
        private val activity: MessageSearchActivity,
        items: List<MessageData>,
    ) : ArrayAdapter<MessageData>(activity, R.layout.message_row, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: LayoutInflater.from(activity).inflate(R.layout.message_row, parent, false)
            val message = getItem(position)!!
            row.findViewById<TextView>(R.id.message_title)!!.text = message.title
            row.findViewById<TextView>(R.id.message_from)!!.text = message.from
            row.findViewById<TextView>(R.id.message_date)!!.text = sentTime(message)
            row.findViewById<TextView>(R.id.message_text)!!.text = message.msg
            return row
        }

        /**
         * The send time in the device's date and time format; the stamp is in seconds.
         */
        private fun sentTime(message: MessageData): String {
            val seconds = message.sentUnixTimeStamp?.trim()?.toLongOrNull() ?: return ""
            return DateUtils.formatDateTime(
                activity,
                seconds * 1000L,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME,
            )
        }
    }
}
