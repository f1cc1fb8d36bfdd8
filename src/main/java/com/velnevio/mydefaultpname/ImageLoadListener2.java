/*
 * Image-loading callbacks shared by two screens and chosen by mode: 0 and 1 drive a
 * MapTraverseActivity, any other value drives a SlideDownloader. For the map, a load hides the map
 * view behind a progress bar, and completion attaches a PhotoViewAttacher and shows it again. Mode
 * 1 also redraws the view and retries out-of-memory failures. For slides, each completion advances
 * the progress text, and once every slide is counted the downloader looks for missing slides and
 * opens the slide show when none remain.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Bitmap;
import app.util.SharedHelpers;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.nostra13.universalimageloader.core.assist.FailReason.FailType;
import app.util.AppHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import image.display.ImageCacheHelper;
import image.display.ImageListener;
import uk.co.senab.photoview.PhotoViewAttacher;

final class ImageLoadListener2 implements ImageListener {

	/**
	 * Any value other than 0 or 1 makes target be cast to SlideDownloader, so the caller must pass
	 * a matching activity.
	 */
	public final int mode;
	final BaseActivity target;

	public ImageLoadListener2(final BaseActivity a, final int i) {
		mode = i;
		target = a;
	}

	@Override
	public void onLoadingStarted(final String imageUri, final View view) {
		switch (mode) {
		// The screen is kept on while a slide downloads and released on cancel, completion and
		// failure.
		default:
			((SlideDownloader) target).setTurnScreenOn(true);
			break;
		case 0: {
			MapTraverseActivity mapTraverseActivity = (MapTraverseActivity) target;
			mapTraverseActivity.mapView.setVisibility(View.INVISIBLE);
			mapTraverseActivity.progressBar.setVisibility(View.VISIBLE);
			break;
		}
		case 1:
			MapTraverseActivity mapTraverseActivity = (MapTraverseActivity) target;
			mapTraverseActivity.mapView.setVisibility(View.INVISIBLE);
			mapTraverseActivity.progressBar.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onLoadingCancelled(final String imageUri, final View view) {
		switch (mode) {
		default:
			((SlideDownloader) target).setTurnScreenOn(false);
			break;
		case 0:
			break;
		case 1:
			break;
		}
	}

	@Override
	public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
		switch (mode) {
		default:
			// GUI Changes if slide wasn't cancelled.
			SlideDownloader slideDownloader = (SlideDownloader) target;
			slideDownloader.setTurnScreenOn(false);
			// A paused downloader ignores the result entirely, which leaves the count and the view
			// untouched.
			if (slideDownloader.paused) {
			} else if (slideDownloader.downloadedCount == slideDownloader.slidesCount) {
				// When the count reaches the total, downloadMissingSlides decides whether anything
				// is left; only a true result moves on to the slide show, carrying the
				// presentation id, the updated-slides value, the option, the speaker and that
				// speaker's slide version.
				if (SlideDownloader.downloadMissingSlides(slideDownloader, slideDownloader.speakerId)) {
					// nothing else to download missing...
					int newVersion = slideDownloader.presentation.getSlideVersionForSpeaker(slideDownloader.speakerId);
					Intent i = new Intent(slideDownloader, SlideShowActivity.class);
					i.putExtra("presentationID", slideDownloader.presentation.getId());
					i.putExtra("updatedSlides", slideDownloader.updatedSlides);
					i.putExtra("optionExtra", slideDownloader.getIntent().getIntExtra("optionExtra", 0));
					i.putExtra("selectedSpeakerIDExtra", slideDownloader.speakerId);
					i.putExtra("slideVersionExtra", newVersion);
					slideDownloader.startActivity(i);
					slideDownloader.finish();
				}
			} else {
				// The count is pre-incremented inside the text, so with 2 done the view shows
				// Downloading slide 3/N.
				slideDownloader.thumbnailView.setImageBitmap(loadedImage);
				slideDownloader.statusText.setText("Downloading slide " + ++slideDownloader.downloadedCount + "/" + slideDownloader.presentation.getSlidesCount(slideDownloader.updatedSlides, slideDownloader.speakerId));
			}
			break;
		case 0: {
			MapTraverseActivity mapTraverseActivity = (MapTraverseActivity) target;
			view.setTag(new PhotoViewAttacher((ImageView) view));
			mapTraverseActivity.mapView.setVisibility(View.VISIBLE);
			mapTraverseActivity.progressBar.setVisibility(View.GONE);
			break;
		}
		case 1: {
			MapTraverseActivity mapTraverseActivity = (MapTraverseActivity) target;
			view.setTag(new PhotoViewAttacher((ImageView) view));
			mapTraverseActivity.mapView.setVisibility(View.VISIBLE);
			mapTraverseActivity.progressBar.setVisibility(View.GONE);
			mapTraverseActivity.mapView.invalidate();
			break;
		}
		}
	}

	@Override
	public void onLoadingFailed(final String imageUri, final View view, final FailReason request) {
		switch (mode) {
		default:
			SharedHelpers.logDebug("Image failed to load: " + imageUri);

			SlideDownloader slideDownloader = (SlideDownloader) target;
			slideDownloader.setTurnScreenOn(false);

			// Cached entries for the URI are dropped so a later attempt fetches it again instead
			// of reading the cache.
			ImageCacheHelper.removeByPrefix(imageUri);

			// Nothing is shown if the downloader has already finished.
			if (!slideDownloader.finished) {
				slideDownloader.setupViews();
				boolean isOnline = AppHelper.isOnline(EventScribeApplication.getInstance().getApplicationContext());
				// With Wi-Fi-only set, the failure dialog runs only if SharedHelpers.isOnWifi accepts the
				// downloader; without it, only when online; any other case shows the no-connection
				// message.
				if (slideDownloader.getSettingsInfo().isWifiOnly() || isOnline) {
					if (!slideDownloader.getSettingsInfo().isWifiOnly() || SharedHelpers.isOnWifi(slideDownloader)) {
						slideDownloader.runOnUiThread(new SlideDownloadFailRunnable(this, request));
					} else {
						slideDownloader.showNoConnectionAndExit();
					}
				} else {
					slideDownloader.showNoConnectionAndExit();
				}
				// Every failure while unfinished closes the downloader, after whichever message
				// was chosen.
				slideDownloader.finish();
			}
			break;
		case 0:
			break;
		case 1:
			// Only an out-of-memory failure is retried, with the activity's thumbnail listener and
			// options; other failures leave the view as it is.
			if ((request.getType() != null)
					&& (request.getType() == FailType.OUT_OF_MEMORY)) {
				MapTraverseActivity mapTraverseActivity = (MapTraverseActivity) target;
				MapTraverseActivity.loadImage(mapTraverseActivity, (ImageView) view, imageUri,
						mapTraverseActivity.thumbnailListener, mapTraverseActivity.thumbnailOptions);
			}
			break;
		}
	}
}
