/*
 * Posted with a 100 ms delay after a booth update, once the map has zoomed out. It tells the map
 * page to highlight that booth.
 */
package app.exhibitor;

import org.json.JSONObject;

final class HighlightBoothRunnable implements Runnable {
    final ExhibitorMapFragment fragment;

    final BoothUpdatedEvent event;

    HighlightBoothRunnable(ExhibitorMapFragment fragment0, BoothUpdatedEvent event0) {
        super();
        this.fragment = fragment0;
        this.event = event0;
    }

    @Override
    public final void run() {
        String boothId = JSONObject.quote(String.valueOf(this.event.getBooth().getBoothID())).replace("%", "\\u0025");
        String command = "javascript:highlightBooth(" + boothId + ");";
        this.fragment.webView.loadUrl(command);
    }
}
