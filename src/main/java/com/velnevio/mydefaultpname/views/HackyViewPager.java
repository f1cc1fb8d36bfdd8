/*
 * Handles touches for a slide pager that can stop reacting to swipes and that closes its activity
 * on a touch once flagged at the end. The setters store the flags and the callback, and the touch
 * handlers read them. setActivityHolder must be called before a touch arrives with endReached set,
 * or reading its target fails.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.velnevio.mydefaultpname.SlideShowActivity;

import app.util.AppHelper;

import app.log.Logger;

import app.callbacks.ContactCallback;

/**
 * A ViewPager whose swiping can be switched off. Once the end has
 * been reached, a touch closes the slide show with a notice.
 */
public class HackyViewPager extends ViewPager {
	private boolean swipeEnabled = true;
	private boolean endReached = false;

	private ContactCallback activityHolder;
	
	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent eventMotion) {
		// If the base pager throws either exception, it is logged and the event is not
		// intercepted.
		try {
			if (swipeEnabled) {
				return super.onInterceptTouchEvent(eventMotion);
			}
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
			Logger.logThrowable(e);
		}
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent eventMotion) {
		try {
			if (swipeEnabled) {
				// The target must be a SlideShowActivity, or the cast throws an exception that the
				// catch does not handle.
				if (endReached) {
					SlideShowActivity activity = (SlideShowActivity) activityHolder
							.target;
					AppHelper.showToast(activity,
							"You've reached the end of this speakers' slides. Please select a new slide deck");
					activity.finish();
				} else {
					return super.onTouchEvent(eventMotion);
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			Logger.logThrowable(e);
		}
		// Reached when swiping is off, after finishing the activity, or after a logged exception;
		// the event is then left unconsumed.
		return false;
	}

	public final void setEndReached(boolean endReached) {
		this.endReached = endReached;
	}

	public final void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}
	public final void setActivityHolder(ContactCallback activityHolder) {
		this.activityHolder = activityHolder;
	}
	
}
