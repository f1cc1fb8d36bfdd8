/*
 * Binds a presentation's image view. A row without an id shows a fixed drawable and loses its tag,
 * click listener and clickability, so the view keeps nothing from an earlier row. A row with an id
 * is made clickable and passed to the wrapped presentation binder.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoaderManager;

import com.velnevio.mydefaultpname.presentations.PresentationBinder;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import app.binding.ViewBinder;

public final class PresentationImageBinder implements ViewBinder {
    private final ViewBinder delegate;
    private ImageLoaderManager imageLoader;

    public PresentationImageBinder(PresentationBinder presentationbinder, ImageLoaderManager imageloadermanager) {
        delegate = presentationbinder;
        imageLoader = imageloadermanager;
    }

    @Override
    public final void bind(View view, Object obj, int i) {
        PresentationData presentationdata;
        presentationdata = (PresentationData)obj;
        ImageView imageview = (ImageView)view;
        if (presentationdata.getId() == null) {
            imageLoader.displayImage(imageview, "drawable://2131231263");
            imageview.setTag(null);
            imageview.setOnClickListener(null);
            imageview.setClickable(false);
            return;
        }
        // This branch turns clickability back on after the id-less branch may have turned it off
        // on the same view, and it does so before the delegate binds.
        imageview.setClickable(true);
        delegate.bind(imageview, presentationdata, i);
        return;
    }

    @Override
    public final void bound(View view) {
        ImageView imageview = (ImageView)view;
    }


}
