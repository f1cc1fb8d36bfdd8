/*
 * Drives the WebView inside WebDialogFragment. After each page load it shows or hides the back and
 * forward icons based on the WebView's history. It also hands phone, mail and SMS links to other
 * apps instead of loading them in the page.
 */
package app.dialogs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import app.navigation.Navigation
import app.util.AppHelper
import com.velnevio.eventsatfmi.R

class WebDialogClient(private val dialog: WebDialogFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        // enable or disable navigation icons based on page position
        if (dialog.findViewCached<WebView>(R.id.webviewDialog)!!.canGoBack()) {
            dialog.findViewCached<ImageView>(R.id.webviewPrev)!!.visibility = View.VISIBLE
        } else {
            dialog.findViewCached<ImageView>(R.id.webviewPrev)!!.visibility = View.GONE
        }

        if (dialog.findViewCached<WebView>(R.id.webviewDialog)!!.canGoForward()) {
            dialog.findViewCached<ImageView>(R.id.webviewNext)!!.visibility = View.VISIBLE
        } else {
            dialog.findViewCached<ImageView>(R.id.webviewNext)!!.visibility = View.GONE
        }
    }

    /**
     * Returning true tells the WebView the URL was handled and must not be loaded. Returning false
     * lets the WebView load it normally.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String,
    ): Boolean {
        if (url.startsWith("tel:")) {
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            view.context.startActivity(callIntent)
            return true
        } else if (url.startsWith("mailto:")) {
            view.context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url.replace("//", "")),
                ),
            )
            return true
        } else if (url.startsWith("sms:")) {
            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
            view.context.startActivity(smsIntent)
            return true
        } else if (AppHelper.isPdf(url)) {
            // A PDF link is opened through Navigation, and the method then falls through to return
            // false.
            Navigation.openLink(view.context, url)
        }
        return false
    }
}
