/*
 * Looks up the four text fields of a user row once, when the holder is created, so binding only
 * has to set their text. The !! calls throw if row_user_list lacks any of these ids.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.eventsatfmi.R

class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val idText: TextView = itemView.findViewById<TextView>(R.id.tvId)!!
    val emailText: TextView = itemView.findViewById<TextView>(R.id.tvEmail)!!
    val firstNameText: TextView = itemView.findViewById<TextView>(R.id.tvFirstName)!!
    val lastNameText: TextView = itemView.findViewById<TextView>(R.id.tvLastName)!!
}
