package app.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;

/**
 * Paints views with one foreground/background colour pair, usually the event's navigation colours:
 * bars get the background colour with text and icons in the foreground colour; on the light
 * content of a screen the background colour is used as the accent.
 */
public final class ThemeStyler {

    private final int foregroundColor;
    private final int backgroundColor;

    public ThemeStyler(int foregroundColor, int backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public final int getForegroundColor() {
        return this.foregroundColor;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * Fills the view with the background colour and paints its text and icons (for a group, those
     * of every child) in the foreground colour.
     */
    public final void applyTo(View view) {
        view.setBackgroundColor(backgroundColor);
        paintForeground(view, foregroundColor);
    }

    /**
     * Tints the image in the foreground colour; the tint stays when the image is replaced.
     */
    public final void applyTint(ImageView imageView) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(foregroundColor));
    }

    public final void applyToTextView(TextView textView) {
        textView.setTextColor(foregroundColor);
    }

    /**
     * Tints the current drawable in the foreground colour. A later tint of the same drawable (for
     * example a per-item one) replaces it.
     */
    public final void applyToImageView(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableCompat.setTint(drawable.mutate(), foregroundColor);
        }
    }

    /**
     * A header bar: background colour behind, title, buttons and icons in the foreground colour.
     */
    public final void styleHeader(ViewGroup header) {
        applyTo(header);
    }

    /**
     * A section label (icon and text) on the screen's light content: drawn in the background
     * colour as accent; the holder keeps its own background.
     */
    public final void styleDetailsHolder(ViewGroup holder) {
        paintForeground(holder, backgroundColor);
    }

    /**
     * A text button on the screen's light content, written in the background colour as accent.
     */
    public final void styleButtonText(TextView button) {
        button.setTextColor(backgroundColor);
    }

    public final void styleBackground(View view) {
        view.setBackgroundColor(backgroundColor);
    }

    /**
     * The radio buttons of a group that sits on the background colour: their labels and buttons
     * in the foreground colour.
     */
    public final void styleRadioButtons(RadioGroup group) {
        ColorStateList colors = ColorStateList.valueOf(foregroundColor);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                ((CompoundButton) child).setTextColor(colors);
                CompoundButtonCompat.setButtonTintList((CompoundButton) child, colors);
            }
        }
    }

    private static void paintForeground(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ImageViewCompat.setImageTintList((ImageView) view, ColorStateList.valueOf(color));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paintForeground(group.getChildAt(i), color);
            }
        }
    }
}
