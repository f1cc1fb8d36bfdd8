/*
 * Shows a single image from the "uriExtra" intent extra, unscaled and with disk and memory caching
 * off, and offers a share action for the same URI. onCreate empties the image cache, builds the
 * display options and starts the load through the analytics object. onDestroy cleans up a
 * PhotoViewAttacher when one is stored in the image view's tag.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.dravoria.ActionBarFactory;
import app.navigation.Navigation;
import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageShareable;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import image.display.ImageCacheHelper;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import image.display.ImageListener;
import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressWarnings("unused")
public class SingleImageActivity extends BaseActivity {

	/**
	 * Set in onCreate and reused by the share action, so sharing targets the URI that was
	 * displayed.
	 */
	private String imageUri;
	// Options for ImageLoader
	ImageConfig thumbnailOptions = null;
	ImageListener loadListener = null;
	private ImageConfig displayOptions = null;

	public static final int DEFAULT_MODE = 0;

	@BindView(R.id.progress_bar)ProgressBar progressBar;
	@BindView(R.id.image_iv)ImageView image;

	@Override
	protected final void setupViews() {
		menuHelper = ActionBarFactory.create(14, getConference());
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any load, so this screen starts from an emptied cache.
		ImageCacheHelper.clearCache();

		setContentViewAndBind(R.layout.single_image);

		imageUri = getIntent().getStringExtra("uriExtra");

		// single image does not want any cache options
		ImageConfigBuilder builder = new ImageConfigBuilder();
		builder.setCacheOnDisk(false);
		builder.setCacheInMemory(false);
		// ImageScaleType.NONE keeps the decoded image at its original size.
		builder.setScaleType(ImageScaleType.NONE);
		displayOptions = builder.build();

		ImageConfigBuilder builder2 = new ImageConfigBuilder();
		builder2.setCacheOnDisk(false);
		builder2.resetCache();
		thumbnailOptions = builder2.build();

		// The listeners are built with modes 0 and 1; only the mode 1 listener is handed to
		// loadImage.
		loadListener = new ImageLoadingListener(this, 0);
		ImageLoadingListener thumbnailListener = new ImageLoadingListener(this, 1);

		loadImage(this, image, imageUri, thumbnailListener, displayOptions);
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// cleanup runs only when a tag is present, and that tag is expected to be a
		// PhotoViewAttacher.
		if (image.getTag() != null) {
			((PhotoViewAttacher) image.getTag()).cleanup();
		}
	}

	/**
	 * A static helper that takes the activity explicitly and passes the image, listener, options
	 * and URI to the analytics object in that order.
	 */
	static void loadImage(SingleImageActivity activity, ImageView image, String imageUri,
			ImageListener thumbnailListener, ImageConfig displayOptions) {
		activity.analytics.displayImageWithOptionsAndListener(image, thumbnailListener, displayOptions, imageUri);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			// The shareable carries the intent's URI and the current conference.
			Navigation.openShareable(this, new ImageShareable(imageUri, getConference()));
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

}
