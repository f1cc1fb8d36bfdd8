package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.view.View
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity

/**
 * Focus listener of the self-describe pronouns field. Kind 1 is the attendee profile: focus shows
 * the field, and leaving it with text makes that text the chosen pronouns
 * (AttendeeProfileActivity.applySelfDescribe).
 */
class SelfDescribeFocusListener(
    private val activity: AttendeeProfileActivity,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (kind == 1) {
            AttendeeProfileActivity.applySelfDescribe(activity, hasFocus)
        }
    }
}
