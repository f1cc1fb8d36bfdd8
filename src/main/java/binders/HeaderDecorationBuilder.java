package binders;

import android.graphics.Color;

import app.decoration.HeaderDecoration;

/**
 * Builds a {@link HeaderDecoration}: its height, colours (light grey with black text unless set)
 * and whether the current header sticks to the top of the list.
 */
public class HeaderDecorationBuilder {

	private int height;
	private boolean sticky = false;
	private int textColor = Color.BLACK;
	private int backgroundColor = Color.LTGRAY;

	public HeaderDecorationBuilder(int height) {
		this.height = height;
	}

	public HeaderDecorationBuilder setSticky(boolean sticky) {
		this.sticky = sticky;
		return this;
	}

	public HeaderDecorationBuilder setHeight(int height) {
		this.height = height;
		return this;
	}

	public HeaderDecorationBuilder setTextColor(int textColor) {
		this.textColor = textColor;
		return this;
	}

	public HeaderDecorationBuilder setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		return this;
	}

	public HeaderDecoration build() {
		return new HeaderDecoration(height, backgroundColor, textColor, sticky);
	}
}
