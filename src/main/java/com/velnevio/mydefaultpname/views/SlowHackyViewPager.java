package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import scroll.SlowScroller;

import app.log.Logger;

/**
 * This is the same as the Hacky View Pager except that its
 * scroller is replaced by a SlowScroller
 */
public class SlowHackyViewPager extends HackyViewPager {

	public SlowHackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		try {
            Class viewpager = ViewPager.class;
            // The base pager's scroller is swapped through its private field mScroller.
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new SlowScroller(getContext()));
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
	}

}
