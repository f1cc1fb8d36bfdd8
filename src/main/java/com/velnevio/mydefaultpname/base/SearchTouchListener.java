/*
 * Touch listener for side-index labels: it reads the touched TextView's text and has the activity
 * scroll the list to that section, consuming every touch event.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

final class SearchTouchListener implements View.OnTouchListener {
	
	final BaseRecyclerActivity activity;
	final List items;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		String label = ((TextView)v).getText().toString();
		activity.scrollToSection(label, items);
		return true;
	}
	
	SearchTouchListener(BaseRecyclerActivity act, List i) {
		super();
		activity = act;
		items = i;
	}
}
