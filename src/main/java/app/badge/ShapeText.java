package app.badge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;

/**
 * A drawable of the builder's shape filled with its background color, outlined in its border
 * color, with its text drawn in the middle in the builder's typeface.
 */
public final class ShapeText extends ShapeDrawable {

    private final String text;
    private final Paint textPaint;
    private final Paint borderPaint;

    ShapeText(ShapeBuilder builder) {
        super(builder.shape);
        this.text = builder.text == null ? "" : builder.text;
        getPaint().setColor(builder.backgroundColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(builder.borderColor);
        textPaint.setTypeface(builder.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(builder.borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        canvas.drawRect(r, borderPaint);
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        canvas.drawText(text, r.centerX(),
                r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
