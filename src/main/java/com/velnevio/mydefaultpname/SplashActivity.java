/*
 * Shows a full-screen sponsor splash image chosen by orientation and starts the splash timer
 * thread. The image is decoded from a valid cached file when one exists; otherwise it is loaded by
 * URL through the analytics object. A saved-state flag keeps the thread from starting again when
 * the activity is recreated, and backPressed is volatile so that its change is visible to other
 * threads.
 */
package com.velnevio.mydefaultpname;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import image.display.ImageCacheHelper;

import java.io.File;

public class SplashActivity extends BaseActivity {
	ImageView splashView = null;
	Thread splashThread;
	volatile boolean backPressed = false;

	private String getSponsorSplashUrl() {
		int orientation = getResources().getConfiguration().orientation;
		// Landscape uses the landscape splash URL; portrait and any other orientation use the
		// portrait one.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return getAppInfo().getLandSponsorSplash();
		} else {
			return getAppInfo().getPortSponsorSplash();
		}
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		backPressed = true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		splashView = (ImageView) findViewById(R.id.splash);
		File file = ImageCacheHelper.getValidCachedFile(getSponsorSplashUrl());
		// If the cached file is missing or invalid, the image is loaded from the same URL instead
		// of being decoded locally.
		if (file != null && file.exists()) {
			Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
			splashView.setImageBitmap(bm);
		} else {
			analytics.displayImage(splashView, getSponsorSplashUrl());
		}
		splashThread = new SplashTimerThread(this);
		// On a fresh start the bundle is null and the thread starts; after recreation the saved
		// flag skips the start, although a new SplashTimerThread is still created.
		if (savedInstanceState == null || !savedInstanceState.getBoolean("ThreadStarted")) {
			splashThread.start();
		}
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		AppHelper.clearImageView(splashView);
	}

	@Override
	protected final void setupViews() {
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Always written as true, because by the time state is saved onCreate has either started
		// the thread or found that it had already been started.
		outState.putBoolean("ThreadStarted", true);
		super.onSaveInstanceState(outState);
	}
}
