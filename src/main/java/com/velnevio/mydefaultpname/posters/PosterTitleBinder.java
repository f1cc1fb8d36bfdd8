package com.velnevio.mydefaultpname.posters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.binding.ViewBinder;

/**
 * Binds to a {@link TextView} and displays the poster title formatted with HTML.
 */
/* package */ final class PosterTitleBinder implements ViewBinder {

	private final int textColor;

	public PosterTitleBinder(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * A null title would reach Html.fromHtml unchanged.
	 */
	@Override
	public void bind(View view, Object row, int position) {
		PosterData poster = (PosterData) row;
		((TextView) view).setText(Html.fromHtml(poster.getPosterTitle()));
	}

	@Override
	public void bound(View view) {
		((TextView) view).setTextColor(textColor);
	}
}
