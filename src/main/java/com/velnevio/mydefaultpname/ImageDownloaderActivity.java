/*
 * Downloads the slide or poster images that are missing from the image cache, keeping the screen
 * on while it works. Each onResume checks the wifi-only setting and connectivity, then creates and
 * runs a new AccountRecord task. The static helpers take the activity as a parameter and act on
 * its shared fields: urls, progressDialog, originalOrientation and cancelled. downloadOption comes
 * from the launching intent's "downloadOption" extra. cancelled is cleared on resume and set on
 * back press and on destroy.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import app.util.SharedHelpers;
import android.view.Display;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.nostra13.universalimageloader.core.ImageLoader;
import image.display.ImageCacheHelper;
import app.view.ViewUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class does the actual downloading of images.  It is responsible for retrieving posters
 * and slides from the cache appropriately.  It shows a progress dialog while downloading.
 * 
 */
public class ImageDownloaderActivity extends BaseActivity {

	final AtomicInteger downloadCounter = new AtomicInteger(1);
	ImageView imageDisplay = null;
	TextView retrievingThumbnails = null;
	//Set when the downloads should stop.
	volatile boolean cancelled = false;
	//The urls for images that are NOT in the cache.
	ArrayList urls = null;
	//If wifi is required, this object listens for wifi connection changes.
	BroadcastReceiver wifiReceiver = null;
	//The background task that carries out the download.
	AccountRecord downloadTask = null;
	//This notifies user that images are being downloaded. They can cancel this at any time.
	private ProgressDialog progressDialog = null;
	//Orientation to restore once the orientation lock is released.
	private int originalOrientation;
	//Selected download type: 2 for posters, otherwise slides.
	int downloadOption = 1;

	/**
	 * Takes the same steps as the offline branch of onResume: halt pending loads, free
	 * memory-cached bitmaps, tell the user, then close.
	 */
	static void handleNoConnection(ImageDownloaderActivity activity) {
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().clearMemoryCache();
		AppHelper.showPopup(activity, activity.getString(R.string.no_internet_connection),
				activity.getString(R.string.no_wifi_cellular));
		activity.finish();
	}

	/**
	 * Must follow lockOrientation, the only place originalOrientation is set; before that call the
	 * field holds its default of 0.
	 */
	static void restoreOrientation(ImageDownloaderActivity activity) {
		activity.setRequestedOrientation(activity.originalOrientation);
	}

	static void startDownloads(ImageDownloaderActivity activity) {
		// The total includes urls whose files may be cached by now, and this same count goes to
		// every ImageLoadListener.
		int size = activity.urls.size();
		// With no urls, the user is told that everything is downloaded and the screen finishes;
		// the loop below then has nothing to do.
		if (size == 0) {
			Toast.makeText(activity, activity.getCompletionMessage(), Toast.LENGTH_LONG).show();
			activity.finish();
		}
		for (String url : (ArrayList<String>) activity.urls) {
			// The cache is checked again because a file may have been stored since the url list
			// was built; such urls get no load request.
			File file = ImageCacheHelper.getValidCachedFile(url);
			if (file != null && file.exists()) {
				continue;
			}
			activity.analytics.loadImage(url, new ImageLoadListener(activity, size));
		}
	}

	static void hideProgressDialog(ImageDownloaderActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			// hide keeps the dialog object so showProgressDialog can show it again; onPause
			// dismisses it instead.
			activity.progressDialog.hide();
		}
	}

	static void lockOrientation(ImageDownloaderActivity activity) {
		// Saves the current orientation request so restoreOrientation can put it back.
		activity.originalOrientation = activity.getRequestedOrientation();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
	}

	static void showProgressDialog(ImageDownloaderActivity activity) {
		// The dialog is built once and reused. Because it is cancelable, the back key cancels it,
		// and DownloadCancelListener handles that.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setMessage(activity.getString(R.string.loading));
			activity.progressDialog.setIndeterminate(true);
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setOnCancelListener(new DownloadCancelListener(activity));
		}
		activity.progressDialog.show();
	}

	/**
	 * Collects the urls of slide (option 1) or poster images that are not yet cached.
	 */
	static ArrayList getMissingImageUrls(ImageDownloaderActivity activity, int option) throws SQLException {
		// Both ids come from the account details and limit the presentation queries to the current
		// client and event.
		HashMap map = new HashMap<>();
		map.put("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
		map.put("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		ArrayList list = new ArrayList<>();
		if (option == 1) {
			PresentationLoader manager = new PresentationLoader(activity.getApplicationContext(),
					activity.getConference());
			// Slide format "3" keeps slides per speaker. Each speaker entry with a positive slide
			// count adds a url, built with the speaker id, for every index from 0 through that
			// count; for example, a count of 2 gives indices 0, 1 and 2.
			if (activity.getConfigInfo().getSlideFmt().equals("3")) {
				for (Presentation presentation : (Iterable<Presentation>) manager.getSortedList(null, null, map)) {
					ArrayList<SlideSpeakerData> slideSpeakerData = presentation.getPresentationData()
							.getSlideSpeakerData();
					if (slideSpeakerData != null) {
						for (SlideSpeakerData data : slideSpeakerData) {
							if (data.getSlideCount() > 0) {
								for (int slide = 0; slide <= data.getSlideCount(); slide++) {
									String filenameURL = presentation.getFilenameURL("" + slide, false, data.getId());
									File file = ImageCacheHelper.getValidCachedFile(filenameURL);
									if (file == null || !file.exists()) {
										list.add(filenameURL);
									}
								}
							}
						}
					}
				}
			} else {
				// Other formats number slides from 1. A presentation with 3 slides gives urls for
				// slides 1, 2 and 3, and each is added only when no valid cached file exists.
				for (Presentation presentation : (Iterable<Presentation>) manager.getWithSlideCount(map)) {
					for (int slide = 1; slide <= presentation.getSlidesCount(false); slide++) {
						String filenameURL = presentation.getFilenameURL("" + slide, false);
						File file = ImageCacheHelper.getValidCachedFile(filenameURL);
						if (file == null || !file.exists()) {
							list.add(filenameURL);
						}
					}
				}
			}
		} else {
			// Posters are read from the repository, filtered to the current event and to rows
			// whose posterExists label is "1"; each url uses the account's poster quality.
			AppUserRepository repository = new PosterRepository(activity.getApplicationContext());
			SessionState filter = new SessionState();
			filter.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
			filter.putLabel("posterExists", "1");
			for (PosterData data : (List<PosterData>) repository.query(filter)) {
				String filenameURL = data.getFilenameURL(EventScribeApplication.getAccountDetails(),
						activity.getSettingsInfo(), null,
						EventScribeApplication.getAccountDetails().getPosterQuality(), false);
				File file = ImageCacheHelper.getValidCachedFile(filenameURL);
				if (file != null && file.exists()) {
					continue;
				}
				list.add(filenameURL);
			}
		}
		return list;
	}

	final public String getCompletionMessage() {
		// Any option other than 2 counts as slides, so a downloadOption of 1 gives "All slides
		// have been downloaded."
		return String.format("All %s have been downloaded.", downloadOption != 2 ? "slides" : "posters");
	}

	@Override
	protected final void setupViews() {
		BannerViewBinder bvb = new BannerViewBinder(this.getAppInfo(), this.getBannerView(), this.analytics, this.getTileHelper());

		// Shows the banner resolved for the "Default" key.
		this.setBannerView(bvb.resolveBanner("Default"));
	}

	@Override
	public final void onBackPressed() {
		// Halts queued loads and frees memory-cached bitmaps before leaving; cancelled is set
		// afterwards to signal any work still running.
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().clearMemoryCache();
		super.onBackPressed();
		cancelled = true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on for as long as this window is showing.
		getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.image_downloader);
		imageDisplay = ((ImageView) findViewById(R.id.image_display));
		retrievingThumbnails = ((TextView) findViewById(R.id.retrieving_thumbnails));
		// Defaults to 1, which means slides, when the extra is absent.
		downloadOption = getIntent().getIntExtra("downloadOption", 1);
		if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			Display display = getWindowManager().getDefaultDisplay();
			
			android.graphics.Point size = new android.graphics.Point();
			display.getSize(size);
			
			//Make layout 60% of the width of the screen
			int layout_width = (int) (.6*size.x); 
			// For example, a landscape display 1920 pixels wide gives a content width of 1152
			// pixels; portrait keeps the layout's own width.
			View main = findViewById(R.id.image_downloader_content);
			ViewUtils.setWidth(layout_width, main);
		}
		
	}


	@Override
	protected final void onDestroy() {
		super.onDestroy();
		cancelled = true;
	}

	@Override
	protected final void onPause() {
		super.onPause();
		// A dialog that is still showing is dismissed when the screen pauses.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (wifiReceiver != null) {
			// A receiver is registered only on the wifi-only path of onResume, and the field keeps
			// its last receiver, so this call can meet one that is not registered. Android then
			// throws IllegalArgumentException, which is swallowed here.
			try {
				unregisterReceiver(wifiReceiver);
			} catch (IllegalArgumentException e) {
				//wasn't registered
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void onResume() {
		super.onResume();
		// A resumed screen starts out not cancelled, which undoes the flag set by an earlier back
		// press.
		cancelled = false;

		// There are three outcomes. Wifi-only while on wifi registers a receiver for supplicant
		// connection changes and then downloads. Wifi-only without wifi shows a toast and
		// finishes. Not wifi-only while offline shows the no-connection popup and finishes.
		if (this.getSettingsInfo().isWifiOnly()) {
			if ((SharedHelpers.isOnWifi(this))) {
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
				wifiReceiver = new ConnectivityReceiver(this, 0);
				registerReceiver(wifiReceiver, intentFilter);

			} else {
				Toast.makeText(this, "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
				finish();
				return;
			}
		} else if (!AppHelper
				.isOnline(EventScribeApplication.getInstance().getApplicationContext())) {
			ImageLoader.getInstance().stop();
			ImageLoader.getInstance().clearMemoryCache();
			AppHelper.showPopup(this, getString(R.string.no_internet_connection),
					getString(R.string.no_wifi_cellular));
			finish();
			return;
		}
		// Every resume that passes the checks above starts a new task.
		downloadTask = new AccountRecord(this);
		downloadTask.execute();
	}

	
	@Override
	public final void onStop(){
		super.onStop();
		// Stops queued loads and frees memory-cached bitmaps whenever the screen is no longer
		// visible.
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().clearMemoryCache();
	}
	/**
	 * Closes this screen.
	 */
	public void stopDownloading(View v) {
		// Finishing leads to onDestroy, which sets cancelled.
		finish();
	}

}
