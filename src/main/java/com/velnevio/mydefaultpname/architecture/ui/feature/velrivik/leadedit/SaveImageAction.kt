/*
 * Universal Image Loader calls this listener as a load progresses. When a load fails, the listener
 * asks the owning LeadEditActivity to show its image error. Start, completion and cancellation do
 * nothing.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit

import android.graphics.Bitmap
import android.view.View
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

// Image loading listener that only reacts to a failed load
class SaveImageAction(
    private val activity: LeadEditActivity
) : ImageLoadingListener {

    override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
    }

    override fun onLoadingStarted(s: String?, view: View?) {
    }

    /**
     * The URI, view and fail reason are all ignored, so every kind of failure shows the same
     * error.
     */
    override fun onLoadingFailed(s: String?, view: View?, failReason: FailReason?) {
        activity.showImageLoadError()
    }

    override fun onLoadingCancelled(s: String?, view: View?) {
    }
}
