/*
 * Sizes an image view so that its height is its width times a ratio: onMeasure swaps in an exact
 * height spec worked out from the width, and setAspectRatio changes the factor for the next
 * measure.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * This view constrains the Height of the ImageView to the set
 * aspect ratio
 */
public class AspectRatioImageView extends AppCompatImageView {
	private float aspectRatio = 1.77f;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// With width 400 and the default 1.77, the height is 708.0, and the cast truncates any
		// fraction.
		final int desiredHeight = (int) (MeasureSpec.getSize(widthMeasureSpec) * aspectRatio);
		final int newHeightMeasureSpec = MeasureSpec
				.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
	}

	public final void setAspectRatio(float aRatio) {
		aspectRatio = aRatio;
	}
}
