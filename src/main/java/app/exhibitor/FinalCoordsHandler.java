/*
 * The exhibitor map fragment creates this handler at construction. Three seconds after the final
 * coordinate batch is sent, any message it receives makes the page run setFinalCoords().
 */
package app.exhibitor;

import android.os.Handler;
import android.os.Message;

final class FinalCoordsHandler extends Handler {
    final ExhibitorMapFragment fragment;

    FinalCoordsHandler(ExhibitorMapFragment fragment0) {
        super();
        this.fragment = fragment0;
    }

    @Override
    public final void handleMessage(Message message) {
        this.fragment.webView.loadUrl("javascript:setFinalCoords()");
    }
}
