/*
 * Decides whether a touch on a search field hit its clear icon. Mode 0 clears the lead list
 * activity's search box, and any other mode clears the EditText passed as the target. Only a
 * release whose raw x falls within the end drawable's width of the field's right edge counts as a
 * hit.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class ClearButtonTouchListener(val target: KeyEvent.Callback, val mode: Int) : View.OnTouchListener {
    // Clears the text when the touch is released over the trailing (clear) drawable
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (mode) {
        0 -> {
            val activity = target as LeadListActivity
            // Returning true consumes the touch, and false lets the field handle it normally.
            // Unlike the other branch, this one does not first check that the text is non-empty.
            if (event.action == MotionEvent.ACTION_UP && event.rawX
                    >= activity.edtSearch.right - activity.edtSearch.compoundDrawables[2].bounds.width()) {
                activity.edtSearch.editableText.clear()
                true
            } else {
                false
            }
        }
        else -> {
            val editText = target as EditText
            if (event.action == MotionEvent.ACTION_UP && editText.text.isNotEmpty()
                    && event.rawX >= editText.right - editText.compoundDrawables[2].bounds.width()) {
                editText.text.clear()
                true
            } else {
                false
            }
        }
    }
}
