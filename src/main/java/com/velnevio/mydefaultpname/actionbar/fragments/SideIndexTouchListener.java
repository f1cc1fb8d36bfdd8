/*
 * Handles side index touches in two modes. Mode 0, set on the whole strip, passes events to the
 * fragment's gesture detector. Any other mode, set on each label, jumps the list to that label's
 * section.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

final class SideIndexTouchListener implements View.OnTouchListener
{
	public final int mode;
	final BaseListFragment owner;

	public final boolean onTouch(View v, MotionEvent event){
		switch(mode){
		case 0:
			return owner.gestureDetector.onTouchEvent(event);
		default:
			String label = ((TextView)v).getText().toString();
			String[] sections = (String[])((SectionIndexer)owner.getUnwrappedAdapter()).getSections();
			// Sections are matched by text, so when section names repeat, the last match decides
			// the position.
			for(int i = 0; i < sections.length; i++){
				if(sections[i].equals(label)){
					owner.getListView().setSelection(((SectionIndexer)owner.getUnwrappedAdapter()).getPositionForSection(i));
				}
			}
			return true;
		}
	}

	public SideIndexTouchListener(BaseListFragment owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}
}
