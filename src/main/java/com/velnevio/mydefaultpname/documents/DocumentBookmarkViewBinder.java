/*
 * Binds a document's bookmark icon, choosing between two drawables by whether the document's
 * bookmarked flag reads true; the one listener given at construction handles taps on every row.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.ImageView;

import app.bookmark.ui.ItemSource;
import app.image.ImageLoaderManager;
import app.binding.ViewBinder;
import app.util.AppHelper;

public final class DocumentBookmarkViewBinder implements ViewBinder {

    private View.OnClickListener clickListener;
    private ImageLoaderManager imageLoader;

    public DocumentBookmarkViewBinder(ImageLoaderManager imageLoader, ItemSource clickListener) {
        this.imageLoader = imageLoader;
        this.clickListener = clickListener;
    }

    @Override
    public void bind(View view, Object item, int position) {
        DocumentData data = (DocumentData) item;

        ImageView imageView = (ImageView) view;
        // The flag is tested through AppHelper.isTrueValue, as in DocumentBookmarkToggle, so the
        // icon and the toggle agree.
        if (AppHelper.isTrueValue(data.getBookmarked())) {
            imageLoader.displayImage(imageView, "drawable://2131231002");
        } else {
            imageLoader.displayImage(imageView, "drawable://2131231001");
        }

        // Every row shares one listener, so the tag is what ties a clicked view back to its
        // document.
        imageView.setTag(data);
        imageView.setOnClickListener(clickListener); // Only for bookmark toggle events
    }

    @Override
    public void bound(View view) {
        ImageView imageView = (ImageView) view;
    }
}
