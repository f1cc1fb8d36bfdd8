package anim;

import android.view.animation.Interpolator;

/**
 * Decelerating curve of the at-a-glance scroller: fast at the start of a fling, slowing to a
 * stop (1 - (1 - t)^2).
 */
public final class ScrollInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		float rest = 1f - t;
		return 1f - rest * rest;
	}
}
