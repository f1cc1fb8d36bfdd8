package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import android.graphics.Bitmap
import android.view.View
import image.display.ImageListener
import loading.FailReason
import logging.Logger

/**
 * Sets the logo's visibility on the scanner activity from how the image load ends.
 */
public class LogoLoadingListener(private val activity: LeadScannerActivity) : ImageListener {
    override fun onLoadingCancelled(view: View?, imageUri: String?) {
        Logger.log("onLoadingCancelled")
    }

    override fun onLoadingComplete(
        imageUri: String?,
        view: View?,
        loadedImage: Bitmap?
    ) {
        Logger.log("onLoadingComplete")
        val rivLogo = activity.ivLogo
        // A completed load can still leave no drawable, and in that case the logo is hidden, not
        // left as an empty slot.
        if (rivLogo.drawable == null) {
            activity.ivLogo.visibility = View.GONE
        } else {
            activity.ivLogo.visibility = View.VISIBLE
        }
    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
        Logger.log("onLoadingFailed")
        // The view that failed is the one hidden, which may not be activity.ivLogo.
        view?.visibility = View.GONE
    }

    override fun onLoadingStarted(view: View?, imageUri: String?) {
        Logger.log("onLoadingStarted")
    }

}
