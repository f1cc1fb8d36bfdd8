package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;

import app.util.AppHelper;

/**
 * Opening screen of a loaded event whose user is already logged in: shows the event's banner
 * (portrait or landscape) for the splash time of the event, then opens the event's next screen
 * (home, or what AppHelper picks) and closes. Back during the wait cancels the move.
 */
public class BannerActivity extends BaseActivity {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ImageView bannerView = null;
	private final Runnable openNext = new Runnable() {
		@Override
		public void run() {
			Intent intent = AppHelper.getNextActivityIntent(BannerActivity.this,
					EventScribeApplication.getAccountDetails(), getSettingsInfo(), false);
			startActivity(intent);
			finish();
		}
	};

	private String getBannerUrl() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return getAppInfo().getLandBanner();
		}
		return getAppInfo().getPortBanner();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		bannerView = (ImageView) findViewById(R.id.splash);
		if (AppHelper.hasText(getBannerUrl())) {
			analytics.displayImage(bannerView, getBannerUrl());
		}
		handler.postDelayed(openNext, getAppInfo().getSplashScreenTimer());
	}

	@Override
	public final void onBackPressed() {
		handler.removeCallbacks(openNext);
		super.onBackPressed();
	}

	@Override
	protected final void onDestroy() {
		handler.removeCallbacks(openNext);
		super.onDestroy();
		AppHelper.clearImageView(bannerView);
	}

	@Override
	protected final void setupViews() {
	}
}
