/*
 * Binds a list of leads to row_lead_list rows and reports a tapped row's lead on the leadClicks
 * subject. The filterBy string chooses which lead field each row shows and whether a thumbnail
 * loads. updateData swaps both the list and the filter together and then rebinds every row.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import app.image.ImageLoaderManager
import app.image.ProgressImageListener
import image.display.ImageCacheRegistry
import image.display.ImageConfig
import image.display.ImageConfigBuilder
import io.reactivex.rxjava3.subjects.PublishSubject

class LeadListAdapter(dataList: List<Lead>, private var filterBy: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var leads: List<Lead> = dataList
    private val imageLoader: ImageLoaderManager = ImageCacheRegistry.getOrCreate(0)
    private val displayOptions: ImageConfig
    /**
     * Being a PublishSubject, it delivers only the clicks made after a subscriber attaches.
     */
    val leadClicks: PublishSubject<Lead> = PublishSubject.create()

    init {
        val builder = ImageConfigBuilder()
        builder.setCacheOnDisk(true)
        builder.setCacheInMemory(true)
        builder.resetCache()
        displayOptions = builder.build()
    }

    fun emitLead(lead: Lead) {
        leadClicks.onNext(lead)
    }

    override fun getItemCount(): Int = if (leads.isNotEmpty()) leads.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_lead_list, parent, false)
        return LeadViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LeadViewHolder
        val curLead = leads[position]
        val leadName = labelFor(curLead)
        viewHolder.nameText.text = leadName

        // The sync icon is hidden only when all five sync flags are true, so any part that is not
        // yet synced shows it.
        if (curLead.isSync() && curLead.isNotesSync() && curLead.isQuestionsSync() && curLead.isRatingSync() && curLead.isTagsSync()) {
            viewHolder.syncIcon.visibility = View.GONE
        } else {
            viewHolder.syncIcon.visibility = View.VISIBLE
        }

        // Thumbnails load only under the "Name" filter, matched ignoring case. INVISIBLE keeps the
        // image's space, so the name stays in the same place in every row.
        val thumbPath = if (filterBy.equals("Name", ignoreCase = true)) curLead.photoURL else null
        if (thumbPath == null || thumbPath.isEmpty()) {
            viewHolder.thumbnail.visibility = View.INVISIBLE
        } else {
            viewHolder.thumbnail.visibility = View.VISIBLE
            imageLoader.displayImageWithOptionsAndListener(viewHolder.thumbnail, ProgressImageListener(), displayOptions, thumbPath)
        }

        // Each bind attaches a new mode-0 listener that calls emitLead with this row's lead.
        viewHolder.view.setOnClickListener(ActionClickListener(0, this, curLead))
    }

    /**
     * This match is case-sensitive, and any unknown filter falls back to the full name. The !!
     * throws NullPointerException if the chosen field is null.
     */
    fun labelFor(lead: Lead): String {
        return when (filterBy) {
            "Rating" -> lead.stars!!
            "Org" -> lead.org!!
            "Name" -> lead.fulln2!!
            "State" -> lead.state!!
            "Title" -> lead.pos!!
            else -> lead.fulln2!!
        }
    }

    fun updateData(filterBy: String, dataList: List<Lead>) {
        this.leads = dataList
        this.filterBy = filterBy
        // No item-level diff is computed, so all rows rebind.
        notifyDataSetChanged()
    }
}
