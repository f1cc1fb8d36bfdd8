package com.velnevio.mydefaultpname.tasks;

import android.graphics.Typeface;
import android.widget.CompoundButton;

/**
 * Shows the chosen answer of a task in bold, and the other answers in the normal style.
 */
final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		button.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
	}
}
