/*
 * Forces repeated redraws of the map WebView by posting delayed messages to itself. Each message
 * invalidates the view for as long as the view is still held.
 */
package app.exhibitor;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

final class InvalidateHandler extends Handler {
    private WebView webView = null;

    // Queues a series of redraws of the web view over the next few seconds
    public final void scheduleInvalidate() {
        if (this.webView != null) {
            // Schedules twenty messages at 0, 100 … 1900 ms, then three more at 3, 4 and 5 s, for
            // 23 invalidations per call. Calls add to the messages already queued rather than
            // replacing them.
            for (int i = 0; i < 20; i++) {
                this.sendEmptyMessageDelayed(0, i * 100L);
            }
            this.sendEmptyMessageDelayed(0, 3000L);
            this.sendEmptyMessageDelayed(0, 4000L);
            this.sendEmptyMessageDelayed(0, 5000L);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        View view = this.webView;
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Queued messages still arrive after release, but handleMessage skips the null view, so they
     * do nothing.
     */
    public final void release() {
        this.webView = null;
    }

    InvalidateHandler(WebView webView0) {
        super();
        this.webView = webView0;
    }
}
