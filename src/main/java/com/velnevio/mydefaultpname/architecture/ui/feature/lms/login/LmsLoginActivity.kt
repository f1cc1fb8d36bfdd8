/*
 * Hosts the external login page in a WebView. On creation it reads the login endpoint from the
 * JSON loaded through JanusRepository and loads it, or closes with a toast when there is none.
 * Page events go to LmsLoginWebViewClient, which is given this activity, and hideLoading and
 * onDataChanged switch the loading overlay off and on.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.login

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import butterknife.BindView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.janus.JanusJsonDao
import com.velnevio.mydefaultpname.janus.JanusLabelDao
import com.velnevio.mydefaultpname.janus.JanusRepository
import dagger.android.AndroidInjection

class LmsLoginActivity : BaseActivity() {

    @BindView(R.id.lms_login_webView)
    lateinit var webView: WebView

    @BindView(R.id.lms_login_webViewLoading)
    lateinit var webViewLoading: LinearLayout

    override fun hideLoading() {
        webViewLoading.visibility = View.GONE
    }

    override fun onDataChanged() {
        webViewLoading.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger.android expects for activities.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentViewAndBind(R.layout.activity_lms_login)
        WebviewActivity.clearCookies()

        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.webViewClient = LmsLoginWebViewClient(this)

        val repository = JanusRepository(
            JanusJsonDao(applicationContext),
            JanusLabelDao(applicationContext))

        val url = repository.loadJson().userAccount?.externalLoginEndpoint
        // A null endpoint, a missing userAccount or an empty string all take the else branch, so
        // the activity finishes instead of showing a blank WebView.
        if (url != null && !(url.isEmpty())) {
            webView.loadUrl(url)
        } else {
            Toast.makeText(this, "Invalid Login Url", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun setupViews() { }

}
