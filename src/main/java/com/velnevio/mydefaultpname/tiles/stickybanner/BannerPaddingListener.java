/*
 * Adds the height of the loaded banner bitmap to the bottom padding of a table layout, leaving the
 * other three sides at zero; started, cancelled and failed loads change nothing.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TableLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import image.display.ImageListener;

final class BannerPaddingListener implements ImageListener {

    final View 	   view;

    BannerPaddingListener(TableLayout listView) {
        view = listView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
        // Each completed load adds to the current padding; for example, 20 plus a 100-pixel-tall
        // bitmap gives 120.
        final int listBottom =
                view.getPaddingBottom() + loadedImage.getHeight();
        view.setPadding(0, 0, 0, listBottom);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {}

    @Override
    public void onLoadingCancelled(String imageUri, View view) {}

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {}
}
