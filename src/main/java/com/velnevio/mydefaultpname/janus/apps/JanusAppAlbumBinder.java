/*
 * Binds an app's album image into an ImageView row cell through the shared ImageLoaderManager,
 * using the fixed ImageConfig given at construction.
 */
package com.velnevio.mydefaultpname.janus.apps;

import android.view.View;
import android.widget.ImageView;

import app.binding.ViewBinder;
import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import image.display.ImageConfig;
import app.util.AppHelper;

public final class JanusAppAlbumBinder implements ViewBinder {

	private final ImageLoaderManager imageLoader;
	private final ImageConfig imageOptions;

	public JanusAppAlbumBinder(ImageLoaderManager component,
                               ImageConfig defaultOptions) {
		super();

		imageLoader = component;
		imageOptions = defaultOptions;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void bind(View v, Object item, final int position) {
		// The item must be a JanusAppData and the view an ImageView, or these casts throw
		// ClassCastException.
		JanusAppData data = (JanusAppData) item;
		ImageView avatar = (ImageView) v;
		// When there is an album value, the view keeps its layout space but is INVISIBLE while the
		// loader fetches the image with a ProgressImageListener. Without one it is GONE and takes
		// no space in the row.
		if (AppHelper.hasText(data.getAlbum())) {

			avatar.setVisibility(View.INVISIBLE);
			imageLoader.displayImageWithOptionsAndListener(avatar, new ProgressImageListener(), imageOptions, data.getAlbum());

		} else {
			avatar.setVisibility(View.GONE);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void bound(View v) {
		ImageView avatar = (ImageView) v;
	}
}
