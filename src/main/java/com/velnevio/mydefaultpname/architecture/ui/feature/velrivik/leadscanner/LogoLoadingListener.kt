/*
 * Image loading callbacks for the lead scanner's logo. Every event is logged. A completed load
 * shows or hides the activity's ivLogo depending on whether it ended up with a drawable, and a
 * failed load hides the view that was passed in, if any.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import android.graphics.Bitmap
import android.view.View
import image.display.ImageListener
import com.nostra13.universalimageloader.core.assist.FailReason
import app.log.Logger

public class LogoLoadingListener(private val activity: LeadScannerActivity) : ImageListener {
    override fun onLoadingCancelled(imageUri: String?, view: View?) {
        Logger.logDebug("onLoadingCancelled")
    }

    override fun onLoadingComplete(
        imageUri: String?,
        view: View?,
        loadedImage: Bitmap?
    ) {
        Logger.logDebug("onLoadingComplete")
        val rivLogo = activity.ivLogo
        // This checks activity.ivLogo rather than the view argument, so it assumes the load
        // targeted that view.
        if (rivLogo.drawable == null) {
            activity.ivLogo.visibility = View.GONE
        } else {
            activity.ivLogo.visibility = View.VISIBLE
        }
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        Logger.logDebug("onLoadingFailed")
        view?.visibility = View.GONE
    }

    override fun onLoadingStarted(imageUri: String?, view: View?) {
        Logger.logDebug("onLoadingStarted")
    }

}
