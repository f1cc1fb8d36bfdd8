/*
 * Binds a session row's image view by always loading the same drawable with the given display
 * options, whatever the session data holds.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoaderManager;

import app.binding.ViewBinder;

import image.display.ImageConfig;

public final class SessionImageBinder implements ViewBinder {
    private final ImageLoaderManager imageLoader;
    private final ImageConfig options;

    /**
     * The constructor is package-private, so only code in this package builds the binder with a
     * loader and options.
     */
    SessionImageBinder(ImageLoaderManager imageloadermanager, ImageConfig imageconfig) {
        imageLoader = imageloadermanager;
        options = imageconfig;
    }

    @Override
    public final void bind(View view, Object obj, int i) {
        SessionData sessiondata = (SessionData)obj;
        ImageView imageview = (ImageView)view;
        imageLoader.displayImageWithOptions(imageview, "drawable://2131231263", options);
    }

    @Override
    public final void bound(View view) {
        ImageView imageview = (ImageView)view;
    }


}
