package com.velnevio.mydefaultpname.posters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

/**
 * Binds to a {@link TextView} and displays the poster number formatted with HTML.
 */
/* package */ final class PosterNumberBinder implements ViewBinder {

	/**
	 * The color to apply to the number text.
	 */
	private final int textColor;

	/**
	 * Creates a new PosterNumberBinder with specified text color.
	 * 
	 * @param textColor the color to tint the number text.
	 */
	public PosterNumberBinder(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * Passes both the raw poster number and its HTML-parsed form to the helper.
	 */
	@Override
	public void bind(View view, Object row, int position) {
		PosterData poster = (PosterData) row;
		app.util.UiHelpers.setStyledTextOrGone((TextView) view, poster.getPosterNumber(),
				Html.fromHtml(poster.getPosterNumber()));
	}

	/**
	 * Applies the colour after binding, and it is the same for every row.
	 */
	@Override
	public void bound(View view) {
		((TextView) view).setTextColor(textColor);
	}
}
