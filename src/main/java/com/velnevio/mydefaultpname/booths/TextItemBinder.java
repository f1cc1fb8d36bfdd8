package com.velnevio.mydefaultpname.booths;

import com.velnevio.eventsatfmi.R;

import android.widget.TextView;

/**
 * Marks one ordering button of the exhibitor search footer as selected, on the UI thread: style 0
 * the name order, 1 the category order, 2 the booth number order. The other two are reset first.
 */
final class TextItemBinder implements Runnable {

	private final BoothSearchActivity activity;
	private final int style;

	TextItemBinder(BoothSearchActivity activity, int style) {
		this.activity = activity;
		this.style = style;
	}

	@Override
	public void run() {
		BoothSearchActivity.resetFooterStyles(activity);
		TextView selected;
		if (style == 0) {
			selected = activity.exhibitorNameOrd;
		} else if (style == 1) {
			selected = activity.categoriesOrd;
		} else {
			selected = activity.boothNumOrd;
		}
		selected.setBackgroundResource(R.drawable.action_bar_footer_selected);
		selected.setTextColor(activity.getResources().getColor(R.color.white));
	}
}
