package com.velnevio.mydefaultpname.tiles;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the wall's scroll view when the wall holds a full-screen hero image: a moving finger is
 * consumed, so the wall does not scroll away from the image, while taps still reach the tiles.
 */
final class FullScreenTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
