/*
 * Handles touches for two screens, chosen by mode. Mode 0 treats the touched view as an index
 * letter and scrolls the lead list to the matching section. Any other mode passes the event and a
 * float holder to the lead profile's rating handler.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import kotlin.jvm.internal.Ref
import app.listing.LeadSection

class LeadListTouchListener(val owner: BaseActivity, val payload: Any, val mode: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (mode) {
        0 -> {
            val activity = owner as LeadListActivity
            val leadSectionList = payload as List<LeadSection>
            val selectedText = (v as TextView).text.toString()
            // Scroll the list to the section whose title matches the tapped index letter
            for (section in leadSectionList) {
                // Every matching section triggers a scroll, so with duplicate titles the last
                // match wins. This runs on every touch action, not only on release.
                if (section.title == selectedText) {
                    (activity.leadListView.layoutManager as LinearLayoutManager).scrollToPosition(section.position)
                }
            }
            true
        }
        else -> {
            LeadProfileActivity.onRatingTouch(owner as LeadProfileActivity, payload as Ref.FloatRef, event)
            // Returning false lets the rating view go on handling the touch itself.
            false
        }
    }
}
