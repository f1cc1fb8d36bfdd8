/*
 * RecyclerView adapter that shows the account's configured tags grouped under category headings.
 * Its items list mixes heading strings (view type 1) with Tag objects (view type 2). populateTags
 * appends to that list, optionally keeping only tags whose ids appear in a comma-separated string.
 * Headings pass through lookupLabel, which uses a label from the config JSON when one exists. View
 * holders receive the adapter itself rather than their data.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import io.reactivex.rxjava3.subjects.PublishSubject
import org.json.JSONObject

class LeadTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPosition = 0

    var items = arrayListOf<Any>()
        private set

    var expanded: Boolean = true

    var leadTags = arrayListOf<String>()
        private set

    val subject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Parses the config JSON on every call. With "labels" = {"Interest":"Product interest"},
     * "Interest" becomes "Product interest" and "Budget" stays "Budget".
     */
    private fun lookupLabel(label: String): String {
        val leadConfig = JSONObject(EventScribeApplication.getConfigInfo().velriVikJson)
        return if (leadConfig.has("labels")) {
            val editedLabel = leadConfig.get("labels") as JSONObject
            if (editedLabel.has(label)) {
                editedLabel.getString(label)
            } else {
                label
            }
        } else {
            label
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Anything other than 2 gets a header, matching getItemViewType.
        return if (viewType == 2) {
            val item: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_action_chip_view, parent, false)
            ActionChipViewHolder(this, item)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_action_header_view, parent, false)
            ActionHeaderViewHolder(this, view)
        }
    }

    /** 0 = Filtering requested but the lead has no tags
     *  1 = Ok
     * -1 = No tags set up for this booth **/
    fun populateTags(leadTags: String, filter: Boolean): Int {
        val tags = EventScribeApplication.getAccountDetails().leadJsonObject.leadData.tags
        var leadTagList = arrayListOf<String>()

        if (leadTags.isNotEmpty()) {
            if (leadTags.contains(",")) {
                // Spaces are stripped before splitting, so "3, 7" becomes ["3","7"].
                leadTagList = leadTags.replace(" ", "").split(",") as ArrayList<String>
            } else {
                // A single id is kept unchanged, spaces included.
                leadTagList.add(leadTags)
            }
        }

        // Returning here leaves the previous leadTags in place.
        if (filter && leadTagList.isEmpty()) {
            return 0
        } else {
            this.leadTags = leadTagList
        }

        // Returns -1 without touching items.
        if (tags.isNullOrEmpty()) {
            Toast.makeText(
                EventScribeApplication.getInstance(),
                "No Tags were setup for this booth",
                Toast.LENGTH_SHORT
            )
                .show()
            return -1
        }
        // Seeds the first heading so items[x - 1] exists on the first pass. While items started
        // empty and no heading is removed, x equals items.size.
        items.add(lookupLabel(tags[0].category))

        var x = 1
        for (t in tags.indices) {
            // Same group when the tag's looked-up category equals the last heading, or the last
            // entry is a Tag with the same raw category.
            if ((lookupLabel(tags[t].category)
                    .equals(items[x - 1].toString()))
                || ((items[x - 1] is Tag && tags[t].category
                    .equals((items[x - 1] as Tag).category)))
            ) {

                // Filtered: with ids "3,7", only tags 3 and 7 are added.
                if (filter && leadTagList.isNotEmpty()) {
                    if (leadTagList.contains(tags[t].id.toString())) {
                        items.add(tags[t])
                        x++
                    }
                } else {
                    items.add(tags[t])
                    x++
                }

            } else {

                // In filtered mode a new heading is added only once a matching tag is found, so
                // categories without matches get none.
                if (filter && leadTagList.isNotEmpty()) {
                    if (leadTagList.contains(tags[t].id.toString())) {
                        // Drop a heading that ended up with no matching tags
                        if (items[x - 1] !is Tag) {
                            items.removeAt(x - 1)
                            // Example: tags 1 (Cat1) and 2 (Cat2), filter "2". Cat1 is dropped, x
                            // becomes 0, and the two appends give [Cat2, Tag2] with x = 2.
                            x = 0
                        }
                        items.add(lookupLabel(tags[t].category))
                        x++
                        items.add(tags[t])
                        x++
                    }
                } else {
                    // A category that reappears after another category gets a second heading.
                    items.add(lookupLabel(tags[t].category))
                    x++
                    items.add(tags[t])
                    x++
                }
            }
        }

        if (items.size == 1) { // Only left with the category heading
            items.clear()
        }
        // Returns 1 even if items ended up empty.
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Tag entries become chips; everything else is a heading.
        return if (items[position] is Tag) 2 else 1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActionChipViewHolder) {
            // Holders get only the position and read their data through the adapter passed at
            // creation.
            holder.bind(position)
        } else if (holder is ActionHeaderViewHolder) {
            holder.bind(position)
        }
    }
}
