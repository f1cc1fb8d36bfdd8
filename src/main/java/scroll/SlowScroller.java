package scroll;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Scroller for a view pager whose page changes should glide: every scroll takes a fixed, longer
 * time than the pager's default.
 */
public class SlowScroller extends Scroller {

    private static final int DURATION_MS = 1000;

    public SlowScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION_MS);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION_MS);
    }
}
