package app.menu;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of an enabled menu tile: it consumes nothing, so the tile's click listener
 * gets every tap.
 */
final class NoopTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
