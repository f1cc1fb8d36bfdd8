package app.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for buttons with a shape background: the shape takes a darker shade of the
 * button colour while pressed and the colour itself again on release.
 */
public final class ColorTouchListener implements View.OnTouchListener {

    private final int color;

    public ColorTouchListener(String hexColor) {
        this(Color.parseColor(hexColor));
    }

    public ColorTouchListener(int color) {
        this.color = color;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Drawable background = v.getBackground();
        if (background instanceof GradientDrawable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ((GradientDrawable) background).setColor(Color.rgb(Color.red(color) * 4 / 5,
                            Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ((GradientDrawable) background).setColor(color);
                    break;
                default:
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so clicks still reach the view.
        return false;
    }
}
