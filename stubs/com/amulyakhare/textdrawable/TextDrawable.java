/*
 * Stand-in for TextDrawable (com.amulyakhare:textdrawable 1.0.1), which no registry serves: only
 * what the app calls, TextDrawable.builder().buildRound(text, color), a filled circle of one
 * colour with the text drawn in white in its middle (the feed shows a commenter's initials so when
 * the user has no photo).
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class TextDrawable extends ShapeDrawable {

	private final Paint textPaint;
	private final String text;

	private TextDrawable(String text, int color) {
		super(new OvalShape());
		this.text = text == null ? "" : text;
		getPaint().setColor(color);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public static IShapeBuilder builder() {
		return new Builder();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Rect r = getBounds();
		textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
		canvas.drawText(text, r.centerX(),
				r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
	}

	public interface IShapeBuilder {
		TextDrawable buildRound(String text, int color);
	}

	private static final class Builder implements IShapeBuilder {
		@Override
		public TextDrawable buildRound(String text, int color) {
			return new TextDrawable(text, color);
		}
	}
}
