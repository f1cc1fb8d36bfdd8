package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.AdapterView;

/**
 * The item click listener an AdapterBuilder starts with: a tap on a row of a list that set no
 * listener of its own does nothing.
 */
final class AnswerClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
