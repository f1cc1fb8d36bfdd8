package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * This view constrains the Height of the ImageView to the what it would be if it had intrinsic height
 */
public class BannerImageView extends AppCompatImageView {

	public BannerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BannerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// A positive intrinsic width is required because it is the divisor below.
		if (getDrawable() == null || (getDrawable().getIntrinsicWidth() <= 0)) {
			//if no drawable is set, or there is no intrinsic drawable, just do the super
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// The measured width is always 3px wider than the spec, and 7px in landscape.
			int w = MeasureSpec.getSize(widthMeasureSpec) + 3;
			if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				w = w + 4;
			}

			// Height keeps the drawable's ratio using integer division: a 200x100 drawable at a
			// 400 spec gives w 403 and height 100*403/200 = 201.
			setMeasuredDimension(w, (getDrawable().getIntrinsicHeight() * w) / getDrawable().getIntrinsicWidth());
		}
	}
}
