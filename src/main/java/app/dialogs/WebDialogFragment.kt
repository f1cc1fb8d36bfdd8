/*
 * Reads TITLE, BG_COLOR, FG_COLOR and HTML from its arguments once the view exists, then styles
 * the title bar. It wires three WebDialogNavListener instances for close, back and forward, and
 * loads the HTML into a WebView driven by WebDialogClient. Views are found through findViewCached,
 * which this class and its helpers share. The cache is emptied in onDestroyView so that a
 * recreated view hierarchy is looked up afresh.
 */
package app.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velnevio.eventsatfmi.R

/**
 * Full-screen dialog that shows HTML passed in its arguments, with a title bar
 * and close, back and forward controls.
 */
class WebDialogFragment : DialogFragment() {
    companion object {
        /**
         * 0 equals DialogFragment.STYLE_NORMAL; the full-screen look comes from the theme passed
         * alongside it.
         */
        private const val DEFAULT_STYLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setStyle(
            DEFAULT_STYLE,
            R.style.FullScreenDialogStyle,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_custom_webview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the cache would hand back views from the destroyed hierarchy after the
        // fragment's view is recreated.
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // The window is resized after super.onStart so the dialog fills the screen in both
            // directions.
            dialog.window!!.setLayout(width, height)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // All four arguments are expected: HTML is force-unwrapped below, and both colours go
        // through Color.parseColor.
        val title = arguments?.getString("TITLE")
        val bgColor = arguments?.getString("BG_COLOR")
        val fgColor = arguments?.getString("FG_COLOR")
        val html = arguments?.getString("HTML")

        findViewCached<TextView>(
            R.id.webviewDialogTitle,
        )!!.setBackgroundColor(Color.parseColor(bgColor))
        findViewCached<TextView>(
            R.id.webviewDialogTitle,
        )!!.setTextColor(Color.parseColor(fgColor))
        findViewCached<TextView>(R.id.webviewDialogTitle)!!.text = title

        // These action numbers match WebDialogNavListener: 0 closes, 1 goes back, and 2 (or any
        // other value) goes forward.
        findViewCached<TextView>(R.id.exit_button)!!.setOnClickListener(WebDialogNavListener(this, 0))
        findViewCached<ImageView>(R.id.webviewPrev)!!.setOnClickListener(WebDialogNavListener(this, 1))
        findViewCached<ImageView>(R.id.webviewNext)!!.setOnClickListener(WebDialogNavListener(this, 2))

        findViewCached<WebView>(R.id.webviewDialog)!!.settings.allowContentAccess = true
        findViewCached<WebView>(R.id.webviewDialog)!!.settings.javaScriptEnabled = true
        findViewCached<WebView>(R.id.webviewDialog)!!.settings.setSupportZoom(true)
        findViewCached<WebView>(R.id.webviewDialog)!!.settings.loadWithOverviewMode = true
        findViewCached<WebView>(R.id.webviewDialog)!!.settings.displayZoomControls = false
        findViewCached<WebView>(R.id.webviewDialog)!!.settings.builtInZoomControls = true
        findViewCached<WebView>(R.id.webviewDialog)!!.webViewClient = WebDialogClient(this)
        // loadData takes the HTML markup itself, not a URL, together with its MIME type and
        // encoding.
        findViewCached<WebView>(R.id.webviewDialog)!!.loadData(html!!, "text/html", "UTF-8")
    }

    /**
     * Keyed by view id, it holds only views that were actually found.
     */
    val viewCache = mutableMapOf<Int, View>()

    // looks a view up once and keeps it until the view is destroyed
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? =
        if (viewCache[id] != null) {
            // The cast is unchecked, so asking for the wrong view type fails with
            // ClassCastException where the result is used.
            viewCache[id] as T?
        } else {
            val view = view?.findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
                view
            } else {
                // Missing views are not cached. A lookup made before the view exists, or for an
                // absent id, returns null and is retried on the next call.
                null
            }
        }
}
