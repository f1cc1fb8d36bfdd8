/*
 * Looks up the four child views of a lead row once per holder, so binding does not search the view
 * tree again. Each !! makes a layout that lacks one of these ids fail at once with a
 * NullPointerException.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.eventsatfmi.R

class LeadViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val layout: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.row_lead_list_layout)!!
    val nameText: TextView = view.findViewById<TextView>(R.id.tv_lead_name)!!
    val thumbnail: ImageView = view.findViewById<ImageView>(R.id.iv_thumbnail)!!
    val syncIcon: ImageView = view.findViewById<ImageView>(R.id.iv_sync)!!
}
