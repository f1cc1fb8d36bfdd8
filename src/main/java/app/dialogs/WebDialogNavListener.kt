/*
 * Handles clicks on WebDialogFragment's controls: action 0 dismisses the dialog, 1 moves its
 * WebView back, and any other value moves it forward.
 */
package app.dialogs

import android.view.View
import android.webkit.WebView
import com.velnevio.eventsatfmi.R

class WebDialogNavListener(
    val dialog: WebDialogFragment,
    val action: Int,
) : View.OnClickListener {

    companion object {
        private const val CLOSE_DIALOG = 0
        private const val NAV_PREV = 1
    }

    override fun onClick(v: View?) {
        when (action) {
            CLOSE_DIALOG -> dialog.dismiss()
            NAV_PREV -> dialog.findViewCached<WebView>(R.id.webviewDialog)!!.goBack()
            else -> dialog.findViewCached<WebView>(R.id.webviewDialog)!!.goForward()
        }
    }
}
