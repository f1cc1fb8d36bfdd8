/*
 * Binds a PresenterData record to a TextView by showing its fulln2 value, capped at two lines,
 * while bound performs only a cast.
 */
package com.velnevio.mydefaultpname.presenters

import android.view.View
import android.widget.TextView
import app.binding.ViewBinder

class PresenterTextBinder : ViewBinder {
    override fun bind(view: View, rdata: Any?, visibilityCode: Int) {
        val s = rdata as PresenterData

        val textView = view as TextView
        textView.text = s.fulln2
        textView.maxLines = 2
    }

    override fun bound(view: View) {
        view as TextView
    }

}
