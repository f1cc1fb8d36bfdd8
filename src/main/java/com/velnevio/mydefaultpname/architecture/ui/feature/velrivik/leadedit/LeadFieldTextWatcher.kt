package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches one text field of the lead edit screen; [index] names the field. Any change to it makes
 * the screen check again whether there is something to save.
 */
internal class LeadFieldTextWatcher(
    private val activity: LeadEditActivity,
    val index: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        LeadEditActivity.updateSaveButton(activity)
    }
}
