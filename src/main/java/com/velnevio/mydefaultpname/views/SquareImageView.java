package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.velnevio.eventsatfmi.R;

/**
 * Simple ImageView that is square: its height is set to its
 * measured width, and it is drawn with a border background.
 */
public class SquareImageView extends AppCompatImageView {
	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height is forced to the width the base class measured, whatever the height spec
		// allowed.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
		// The border background is set again on every measure pass, not only once at construction.
		this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.edittext_border));

	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
