package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.TextView;

import app.util.AppHelper;

/**
 * Row helpers of the presentation lists.
 */
public class PresentationHelper {

	/**
	 * Shows the presentation's start time, or hides the view when it has none; a recycled view
	 * hidden by a header row is shown again.
	 */
	public void bindStart(PresentationData presentationData, TextView textView) {
		if (AppHelper.hasText(presentationData.getStart())) {
			textView.setText(presentationData.getStart());
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setText("");
			textView.setVisibility(View.GONE);
		}
	}
}
