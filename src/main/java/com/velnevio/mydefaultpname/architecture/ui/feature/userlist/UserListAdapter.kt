/*
 * Binds a list of users to rows, with one UserViewHolder for each visible row.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.eventsatfmi.R
import app.users.User

class UserListAdapter(userList: ArrayList<User>) : RecyclerView.Adapter<UserViewHolder>() {

    /**
     * Starts as the constructor's list itself, not a copy. setUsers swaps in a new list rather
     * than changing this one.
     */
    private var users: List<User> = userList

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = users[position]
        holder.idText.text = user.id.toString()
        holder.emailText.text = user.email
        holder.firstNameText.text = user.firstName
        holder.lastNameText.text = user.lastName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : UserViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, and parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_user_list, parent, false)
        return UserViewHolder(view)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    fun setUsers(userList: List<User>) {
        users = userList
        // Every row is rebound, since the whole list may have changed.
        notifyDataSetChanged()
    }

}
