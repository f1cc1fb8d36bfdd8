package touch;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for home screen tiles: while the tile is pressed its background takes a darker
 * shade of the tile colour, and the colour itself again on release. Mode 0 is for tiles whose
 * background is a plain ColorDrawable, mode 1 for tiles whose background is a GradientDrawable
 * shape (rounded corners and border stay as they are; only the fill changes).
 */
public final class TouchFeedbackListener implements View.OnTouchListener {

    private final int color;
    private final int pressedColor;
    private final int mode;

    /**
     * The colour is an "#AARRGGBB" (or "#RRGGBB") string; the pressed shade keeps its alpha.
     */
    public TouchFeedbackListener(String hexColor, int mode) {
        this.color = Color.parseColor(hexColor);
        this.pressedColor = Color.argb(Color.alpha(color), Color.red(color) * 4 / 5,
                Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paint(v, pressedColor);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                paint(v, color);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the tile's click listener still runs.
        return false;
    }

    private void paint(View v, int fill) {
        Drawable background = v.getBackground();
        if (mode == 1) {
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(fill);
            }
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(fill);
        }
    }
}
