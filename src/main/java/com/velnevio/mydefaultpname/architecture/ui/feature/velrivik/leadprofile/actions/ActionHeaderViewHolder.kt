/*
 * Binds a tag category header row: the item at the position is shown through toString and colored
 * with adapter.selectedPosition, which the activity fills with a color int rather than a position.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.eventsatfmi.R

/**
 * The view holder for a tag category header.
 */
class ActionHeaderViewHolder(
    private val adapter: LeadTagAdapter,
    itemView: View
) :
    RecyclerView.ViewHolder(itemView) {

    private val headerView: TextView = itemView.findViewById<TextView>(R.id.item_action_header)!!


    fun bind(position: Int) {
        headerView.setTextColor(adapter.selectedPosition)
        headerView.text = adapter.items.get(
            position
        ).toString()
    }
}
