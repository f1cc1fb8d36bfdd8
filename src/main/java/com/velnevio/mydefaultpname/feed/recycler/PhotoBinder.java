/*
 * Shows the item's photo in an AspectRatioImageView sized from the photo's stored height and
 * width, or hides the view when there is no photo. A shown photo gets the FeedData as tag and the
 * click listener; a hidden one has both cleared.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.views.AspectRatioImageView;

import app.binding.ViewBinder;
import image.display.ImageConfig;
import app.image.ImageLoaderManager;
import app.util.AppHelper;

/**
 * Load the image into the ImageView shown in the cards.
 */
final class PhotoBinder implements ViewBinder {

	private final ImageLoaderManager dataSource;
	private final ImageConfig imageLoader;
	private final View.OnClickListener clickListener;

	PhotoBinder(ImageLoaderManager dataSource, ImageConfig imageLoader,
			View.OnClickListener clickListener) {
		this.dataSource = dataSource;
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
	}

	@Override
	public final void bind(View view, Object pData, int pPosition) {
		final FeedData data = (FeedData) pData;
		final AspectRatioImageView img = (AspectRatioImageView) view;
		
		// Reset a previously measured view before it is reused
		if(img.getMeasuredWidth() != 0 || img.getMeasuredHeight() != 0){
			int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
			img.measure(widthSpec, heightSpec);
			img.layout(0, 0, 0, 0);
		}

		if (AppHelper.hasText(data.getPhoto())) {
			
			// The ratio is height over width: "600" and "800" give 0.75. A non-numeric value
			// throws NumberFormatException, and a width of "0" with a positive height gives
			// Infinity.
			img.setAspectRatio(Float.parseFloat(data.getPhotoHeight()) / Integer.parseInt(data.getPhotoWidth()));
			dataSource.displayImageWithOptions(img, data.getPhoto(),
					imageLoader);
			img.setTag(data);
			img.setOnClickListener(clickListener);
			img.setVisibility(View.VISIBLE);			
		} else {
			// Dropping the bitmap keeps a reused view from showing the previous item's photo.
			img.setImageBitmap(null);
			img.setTag(null);
			img.setOnClickListener(null);
			// GONE drops the view from layout so a card without a photo collapses.
			img.setVisibility(View.GONE);
		}
	}

	@Override
	public void bound(View view) {
		final ImageView img = (ImageView) view;
	}
}
