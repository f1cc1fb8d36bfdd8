/*
 * Sets up the map page once it finishes loading. It sends the colours, fonts and dimensions,
 * points the page at the cached map image, then loads the event's booths and sends their
 * coordinates.
 */
package app.exhibitor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

final class MapWebViewClient extends WebViewClient {
    final File mapFile;

    final ExhibitorMapFragment fragment;

    MapWebViewClient(ExhibitorMapFragment fragment0, File file) {
        super();
        this.fragment = fragment0;
        this.mapFile = file;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        ExhibitorMapFragment.applyInitialSettings(this.fragment);
        ExhibitorMapFragment.setMapImage(this.fragment, this.mapFile);
        this.fragment.boothList = ExhibitorMapFragment.loadBooths(this.fragment);
        // If there are booths, their coordinates are sent now. If there are none, mapReady is set,
        // so a later BoothListEvent sends its list directly instead of storing it.
        if (this.fragment.boothList != null && !this.fragment.boothList.isEmpty()) {
            this.fragment.sendBoothCoords(this.fragment.boothList);
        } else {
            this.fragment.mapReady = true;
        }
    }

    @Override
    public final void onScaleChanged(WebView view, float old, float new_) {
        // Zoom changes start the same burst of redraws, but only after MapShowEvent has created
        // the handler.
        InvalidateHandler iv = fragment.invalidateHandler;
        if (iv != null) iv.scheduleInvalidate();
    }
}
