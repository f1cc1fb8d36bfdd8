/*
 * Re-filters the leads after every edit to the search box and shows or hides its clear icon. Only
 * afterTextChanged does any work, and it reads and writes the activity's query state through
 * LeadListActivity's static accessors. When not searching, the text filters the current category
 * into leadList. Otherwise it is stored as the saved query and filters the default category into
 * sectionList.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.velnevio.eventsatfmi.R

class SearchTextWatcher(
    private val activity: LeadListActivity,
    touchListener: ClearButtonTouchListener
) : TextWatcher {

    private val mTouchNew: View.OnTouchListener = touchListener

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!LeadListActivity.isSearching(activity)) {
            LeadListActivity.setSearchQuery(activity, s.toString())
            // getCurrentCategory must not be null here, or the !! throws, and a null query is sent
            // as an empty string.
            LeadListActivity.getViewModel(activity).getFilteredLeadListData(
                LeadListActivity.getCurrentCategory(activity)!!,
                LeadListActivity.getSearchQuery(activity)?:"",
                activity.leadList
            )
        } else {
            LeadListActivity.setSavedSearchQuery(activity, s.toString())
            LeadListActivity.getViewModel(activity).getFilteredLeadListData(
                LeadListActivity.getDefaultCategory(activity),
                LeadListActivity.getSavedSearchQuery(activity)?:"",
                activity.sectionList
            )
        }

        // The clear listener reads the end drawable (index 2), so it is attached only while
        // ic_close is set there. Empty text removes both the icon and the listener.
        if (s.toString().isNotEmpty()) {
            activity.edtSearch.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(activity, R.drawable.ic_btn_search),
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_close),
                null
            )
            activity.edtSearch.setOnTouchListener(mTouchNew)
        } else {
            activity.edtSearch.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(activity, R.drawable.ic_btn_search),
                null,
                null,
                null
            )
            activity.edtSearch.setOnTouchListener(null)
        }
    }
}
