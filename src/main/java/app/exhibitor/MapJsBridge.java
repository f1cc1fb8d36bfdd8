package app.exhibitor;

import android.webkit.JavascriptInterface;

import org.greenrobot.eventbus.EventBus;

/**
 * Exposed to the map page as the JavaScript object ExhibitorMapFunction. Each method either prints
 * to standard output or posts an EventBus event. These calls arrive off the UI thread, so the
 * fragment's subscribers use ThreadMode.MAIN to run its WebView work on the main thread.
 */
public final class MapJsBridge {
    // Prints the given text in chunks of 1000 characters
    @JavascriptInterface
    public void processHTML(String html) {
        int chunk = 0;
        // Runs length/1000 + 1 times. For example, 2500 characters print as 0–1000, 1000–2000 and
        // 2000–2500, and a length that is an exact multiple of 1000 ends with one empty line.
        while (chunk <= html.length() / 1000) {
            int start = 1000 * chunk;
            ++chunk;
            int end = 1000 * chunk;
            System.out.println(html.substring(start, end > html.length() ? html.length() : end));
        }
    }

    @JavascriptInterface
    public void logMessage(String message) {
        System.out.println(message);
    }

    @JavascriptInterface
    public void boothSelected(String boothId) {
        EventBus.getDefault().post(new TextEvent(boothId));
    }

    @JavascriptInterface
    public void invalidate() {
        EventBus.getDefault().post(new InvalidateEvent());
    }

    @JavascriptInterface
    public void showMap() {
        EventBus.getDefault().post(new MapShowEvent());
    }

    MapJsBridge() {
    }
}
