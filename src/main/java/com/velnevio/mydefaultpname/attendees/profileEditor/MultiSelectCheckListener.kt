package com.velnevio.mydefaultpname.attendees.profileEditor

import android.widget.CompoundButton

/**
 * A checkbox of a multiple-select page (categories or tracks): checking it adds the entry's id to
 * the page's selection list, unchecking removes it.
 */
class MultiSelectCheckListener(
    private val subpage: Subpage,
    private val selection: MutableList<String>,
    private val id: Int,
    private val activity: ProfileEditorActivity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val key = id.toString()
        if (isChecked) {
            if (!selection.contains(key)) {
                selection.add(key)
            }
        } else {
            selection.remove(key)
        }
    }
}
