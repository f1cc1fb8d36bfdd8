package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.graphics.Bitmap
import android.view.View

// Image loading listener that only reacts to a failed load
class SaveImageAction(
    private val activity: LeadEditActivity
) : w4.f_2 {

    override fun k(s: String, view: View, bitmap: Bitmap) {
    }

    override fun d(view: View, s: String) {
    }

    /**
     * Only a failed load reaches the activity; start, success and cancel callbacks do nothing.
     */
    override fun l(s: String, view: View, failReason: r.f_2) {
        activity.showImageLoadError()
    }

    override fun j(view: View, s: String) {
    }
}
