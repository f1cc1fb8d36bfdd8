/*
 * Fills an ImageView with a meeting list item's picture: bind casts the row data to
 * MeetingListItem and either loads its image URL with the shared options or hides the view; bound
 * does nothing.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import app.binding.ViewBinder;
import app.image.ImageLoaderManager;
import image.display.ImageConfig;

public final class ImageViewBinder
	implements ViewBinder {
	
	private final ImageLoaderManager imageLoader;
	private final ImageConfig imageOptions;
	
	public ImageViewBinder(ImageLoaderManager imageLoader, ImageConfig imageOptions) {
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
    }
	 
    @Override
    public final void bind(View view, Object data, int position) {
        MeetingListItem item = (MeetingListItem) data;
        ImageView imageView = (ImageView) view;
        // isValidUrl is false for null or empty URLs, so those items hide the view instead of
        // loading.
        if (URLUtil.isValidUrl(item.getImageUrl())) {
        	imageView.setVisibility(View.VISIBLE);
			imageLoader.displayImageWithOptions(imageView, item.getImageUrl(), imageOptions);
        } else {
        	imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bound(View view) {

    }	
}
