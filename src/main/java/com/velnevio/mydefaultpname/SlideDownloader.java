/*
 * Downloads every slide image of one presentation for one speaker into the image cache while
 * showing the thumbnail and a progress line. onCreate first checks connectivity: it requires Wi-Fi
 * when the settings say so and registers a receiver for Wi-Fi changes, and otherwise needs any
 * connection. It then loads the presentation named by the "presentationID" extra, works out the
 * slide count, and queues one load per slide through the analytics object, with slideListener as
 * the callback. downloadMissingSlides queues again any slide without a valid cached file and
 * reports whether all of them were present. paused and finished are volatile, so writes to them
 * are visible across threads.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import image.display.ImageCacheHelper;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import image.display.ImageListener;

import java.io.File;

public class SlideDownloader extends BaseActivity {

	/**
	 * Set in onCreate after the connectivity checks, so they stay null if the activity exits
	 * early.
	 */
	ImageView thumbnailView = null;
	TextView statusText = null;
	/**
	 * Starts at 1 so the first status line reads "Downloading slide 1/N"; onCreate sets it to 1
	 * again.
	 */
	int downloadedCount = 1;
	int slidesCount = 0;
	/**
	 * Registered only in Wi-Fi-only mode and null otherwise, which onPause checks before
	 * unregistering.
	 */
	BroadcastReceiver networkReceiver = null;
	/**
	 * Set to true on back press and on destroy, and back to false on resume.
	 */
	volatile boolean paused = false;
	volatile boolean finished = false;
	boolean updatedSlides = false;
	// Options for ImageLoader
	ImageConfig thumbOptions;
	/**
	 * A single mode 2 listener created with the activity and shared by every slide load, both from
	 * onCreate and from downloadMissingSlides.
	 */
	ImageListener slideListener = new ImageLoadListener2(this, 2);
	private PresentationLoader presentationLoader = null;
	Presentation presentation = null;
	/**
	 * -1 is the default when "selectedSpeakerIDExtra" is absent, and it is passed unchanged to
	 * every presentation lookup.
	 */
	int speakerId = -1;

	/**
	 * Pauses and then stops loading, shows the no-connection popup and finishes; the callers in
	 * onCreate return right after, so nothing else there runs.
	 */
	final void showNoConnectionAndExit() {
		analytics.pauseLoading();
		analytics.stopLoading();
		AppHelper.showPopup(SlideDownloader.this,
				getString(R.string.no_internet_connection),
				getString(R.string.no_wifi_cellular));
		finish();
	}

	@Override
	public final void onBackPressed() {
		// The thumbnail's pending image task is cancelled before the normal back handling.
		analytics.cancelImageTask(thumbnailView);
		super.onBackPressed();
		paused = true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.presentationLoader = new PresentationLoader(getApplicationContext(), getConference());
		Intent data = getIntent();
		// Passed to every slide count and URL lookup, so all of them refer to the same slide set.
		updatedSlides = data.getBooleanExtra("updatedSlides", false);

		// Check for wifi only
		if (getSettingsInfo().isWifiOnly()) {
			boolean isWifi = app.util.SharedHelpers.isOnWifi(this);
			if (!isWifi) {
				showNoConnectionAndExit();
				return;
			}
			// Watch for Wi-Fi connection changes
			networkReceiver = new ConnectivityReceiver(this, 1);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
			// Unregistered in onPause.
			registerReceiver(networkReceiver, intentFilter);
		} else {
			// Check for a network connection
			if (!AppHelper.isOnline(EventScribeApplication.getInstance().getApplicationContext())) {
				showNoConnectionAndExit();
				return;
			}
		}

		// Keep the screen on while the slides download
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.thumbnail_download_popup);
		presentation = presentationLoader.getById(data.getStringExtra("presentationID"));
		speakerId = data.getIntExtra("selectedSpeakerIDExtra", -1);
		
		
		// When the slides cannot be viewed or the unlock code is wrong, this speaker's slide count
		// is set to 1 before the count is read below.
		if (!AppHelper.canViewSlides(presentation) || !presentation.userHasCorrectUnlockCode()) {
			presentation.getPresentationData().getSlideSpeakerDataForSpeaker(speakerId).setSlideCount(1);
		}
		
		slidesCount = presentation.getSlidesCount(updatedSlides, speakerId);

		thumbnailView = (ImageView) findViewById(R.id.thumbnail);
		statusText = (TextView) findViewById(R.id.retrieving_thumbnails);
		downloadedCount = 1;
		// The denominator is computed again with the same arguments as slidesCount, so it matches
		// the number of loads queued below.
		statusText.setText("Downloading slide " + downloadedCount + "/" + presentation.getSlidesCount(updatedSlides, speakerId));

		// Disk caching is on so that downloadMissingSlides can later check each slide through its
		// cached file.
		ImageConfigBuilder ccb = new ImageConfigBuilder();
		ccb.setCacheOnDisk(true);
		ccb.resetCache();
		ccb.clearMemory();
		thumbOptions = ccb.build();

		analytics.displayImageWithOptions(thumbnailView, presentation.getThumbnailURL(), thumbOptions);
		int slidesLeft = slidesCount;
		// Slides are requested from the last one down to 1; with a count of 3 the URLs are built
		// from "3", "2" and "1", and a count of 0 queues nothing.
		while (slidesLeft > 0) {
			Log.d("Slide Downloading: ", presentation.getFilenameURL("" + slidesLeft, updatedSlides, speakerId));
			analytics.loadImageWithOptionsAndListener(presentation.getFilenameURL("" + (slidesLeft), updatedSlides, speakerId), thumbOptions,
					slideListener);
			slidesLeft--;
		}

	}

	/**
	 * Walks the same numbers, from the last slide down to 1, and queues again only the slides that
	 * have no valid cached file. It returns true only if every slide was already cached, so a
	 * count of 0 returns true.
	 */
	static boolean downloadMissingSlides(SlideDownloader activity, int speakerId) {
		boolean allSlidesPresent = true;
		int slidesLeft = activity.presentation.getSlidesCount(activity.updatedSlides, speakerId);
		while (slidesLeft > 0) {
			File slide = ImageCacheHelper.getValidCachedFile(activity.presentation.getFilenameURL("" + (slidesLeft), activity.updatedSlides, speakerId));
			if (slide == null) {
				activity.analytics.loadImageWithOptionsAndListener(activity.presentation.getFilenameURL("" + slidesLeft, activity.updatedSlides, speakerId), activity.thumbOptions,
						activity.slideListener);
				allSlidesPresent = false;
			}
			slidesLeft--;
		}
		return allSlidesPresent;
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		paused = true;
	}

	@Override
	protected final void onPause() {
		super.onPause();
		if (networkReceiver != null) {
			try {
				// The receiver may already be unregistered; the IllegalArgumentException that
				// causes is ignored, so repeated pauses do not crash.
				unregisterReceiver(networkReceiver);
			} catch (IllegalArgumentException e) {
			}
		}
	}

	@Override
	protected final void onResume() {
		super.onResume();
		paused = false;
	}

	@Override
	protected final void setupViews() {
	}

	@Override
	public final void setTurnScreenOn(boolean turnOn) {
		// Activity.setTurnScreenOn exists only from API 27 (O_MR1), so on older versions this call
		// does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			super.setTurnScreenOn(turnOn);
		}
	}
}
