package com.velnevio.mydefaultpname.architecture.ui.feature.lms.login

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the login page inside the screen's WebView and shows the loading panel while a page
 * loads: it appears when a page starts and is hidden once the page has finished.
 */
class LmsLoginWebViewClient(private val activity: LmsLoginActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.onDataChanged()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.hideLoading()
    }
}
