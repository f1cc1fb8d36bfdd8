package com.velnevio.mydefaultpname.attendees.profileEditor

import android.view.View

/**
 * The previous (kind 0) and next/finish (kind 1) buttons of the profile editor's page at index.
 */
class ActionClickListener @JvmOverloads constructor(
    private val index: Int,
    private val activity: ProfileEditorActivity,
    private val kind: Int = 0
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind == 1) {
            ProfileEditorActivity.onNextClick(index, activity)
        } else {
            ProfileEditorActivity.onPreviousClick(index, activity)
        }
    }
}
