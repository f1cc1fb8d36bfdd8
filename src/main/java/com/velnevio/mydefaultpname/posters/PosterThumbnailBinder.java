/*
 * Binds a poster row's thumbnail into an ImageView. When the poster reports a bitmap, the view is
 * made invisible and the image loader is asked to show the thumbnail URL for the configured size,
 * with the placeholder config and a progress listener. Otherwise the view is removed from the
 * layout.
 */
package com.velnevio.mydefaultpname.posters;

import app.binding.ViewBinder;
import image.display.ImageConfig;
import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;

import android.view.View;
import android.widget.ImageView;

/**
 * Binds the poster's thumbnail image.
 */
public final class PosterThumbnailBinder implements ViewBinder {

    /**
     * The size string is passed to getThumbnailURL and picks which thumbnail variant is requested.
     */
    private final String thumbnailSize;
    private final ImageLoaderManager imageLoader;
    private final ImageConfig placeholder;

    public PosterThumbnailBinder(String thumbnailSize, ImageLoaderManager imageLoader, ImageConfig placeholder) {
        this.thumbnailSize = thumbnailSize;
        this.imageLoader = imageLoader;
        this.placeholder = placeholder;
    }

    @Override
    public void bind(View view, Object row, int position) {
        PosterData poster = (PosterData) row;
        ImageView imageView = (ImageView) view;

        if (poster.bmpExists()) {
            // INVISIBLE keeps the view's space in the row while loading, unlike GONE.
            imageView.setVisibility(View.INVISIBLE);
            String url = poster.getThumbnailURL(thumbnailSize);
            ProgressImageListener listener = new ProgressImageListener();
            imageLoader.displayImageWithOptionsAndListener(imageView, listener, placeholder, url);
        } else {
            // GONE collapses the space, so rows without an image leave no blank area.
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bound(View view) {
        ImageView imageView = (ImageView) view;
    }

}
