package app.badge;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RectShape;

/**
 * Holds text, color, shape and typeface settings and builds a {@link ShapeText} from them.
 */
public final class ShapeBuilder {

    String text;
    int backgroundColor;
    int hideDuration;
    int showDuration;
    int borderColor;
    Typeface typeface;
    RectShape shape;

    ShapeBuilder() {
        text = "";
        backgroundColor = Color.GRAY;
        // -1 means unset until setShowDuration or setHideDuration stores 300.
        hideDuration = -1;
        showDuration = -1;
        shape = new RectShape();
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        borderColor = Color.WHITE;
    }

    /**
     * @param text The shape's text
     * @return a {@link ShapeText} built from this builder
     */
    public final ShapeText withText(String text) {
        // Every call resets shape and backgroundColor to their defaults, dropping earlier
        // settings. The text is stored before this builder is handed to ShapeText.
        this.shape = new RectShape();
        this.backgroundColor = Color.GRAY;
        this.text = text;

        return new ShapeText(this);
    }

    /**
     * Sets the show duration to 300.
     */
    public final void setShowDuration() {
        this.showDuration = 300;
    }

    /**
     * Sets the hide duration to 300.
     */
    public final void setHideDuration() {
        this.hideDuration = 300;
    }
}
