/*
 * Turns drags on the side index into list jumps. Each scroll step adds its movement to the shared
 * static offsets, and while both offsets stay non-negative the fragment selects the section under
 * the vertical offset.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollListener extends GestureDetector.SimpleOnGestureListener
{
	final BaseListFragment fragment;

	ScrollListener(BaseListFragment fragment2){
		fragment = fragment2;
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// The distance values are the last move reversed, so subtracting accumulates the finger's
		// travel. A 15 px drag down raises scrollY by 15.
		BaseListFragment.scrollX -= distanceX;
		BaseListFragment.scrollY -= distanceY;
		if ((BaseListFragment.scrollX >= 0) && (BaseListFragment.scrollY >= 0.0F))
		{
			this.fragment.scrollToSection();
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
