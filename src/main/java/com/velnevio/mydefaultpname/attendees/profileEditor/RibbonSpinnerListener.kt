package com.velnevio.mydefaultpname.attendees.profileEditor

import android.view.View
import android.widget.AdapterView
import com.velnevio.mydefaultpname.config.ribbons.Ribbon

/**
 * Keeps the editor's selected ribbon ids in step with one ribbon spinner of a page: choosing a
 * ribbon replaces the one this spinner had chosen before. The placeholder ribbon (id -1) means no
 * ribbon and is never stored.
 */
class RibbonSpinnerListener(
    private val ribbons: List<Ribbon>,
    private var selectedPosition: Int,
    private val selectorView: View,
    private val page: Page,
    private val activity: ProfileEditorActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selected = ProfileEditorActivity.getSelectedRibbons(activity)
        val previous = parent?.adapter?.let { if (selectedPosition < it.count) it.getItem(selectedPosition) as Ribbon else null }
        if (previous != null && previous.id != -1) {
            selected.remove(previous.id.toString())
        }
        val chosen = parent?.adapter?.getItem(position) as Ribbon?
        if (chosen != null && chosen.id != -1 && !selected.contains(chosen.id.toString())) {
            selected.add(chosen.id.toString())
        }
        selectedPosition = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
