/*
 * Reacts to each image load in ImageDownloaderActivity's batch of totalCount images, and every
 * load shares the activity's downloadCounter. A successful load, unless the activity was
 * cancelled, hides the progress dialog and shows the bitmap. It then finishes the activity with a
 * completion toast if the counter already equals totalCount, or otherwise increments the counter
 * and updates the poster or slide progress text. A failed load removes cache entries for its URI
 * and then either finishes or increments in the same way.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.velnevio.eventsatfmi.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import image.display.ImageCacheHelper;
import image.display.ImageListener;

final class ImageLoadListener implements ImageListener {
    final ImageDownloaderActivity activity;
    final int totalCount;

    ImageLoadListener(ImageDownloaderActivity activity, int totalCount) {
        this.activity = activity;
        this.totalCount = totalCount;
    }

    @Override
    public final void onLoadingStarted(String s, View view) {
    }

    @Override
    public final void onLoadingCancelled(String s, View view) {
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (!activity.cancelled) {
            ImageDownloaderActivity.hideProgressDialog(activity);
            ImageDownloaderActivity.restoreOrientation(activity);
            activity.imageDisplay.setImageBitmap(bitmap);
            // The counter is compared before it is incremented. For example, with totalCount 3 and
            // the counter at 2, this load passes 3 and 3 to the progress string, and only the next
            // callback sees 3 == 3 and finishes.
            if (activity.downloadCounter.get() == totalCount) {
                ImageDownloaderActivity activity = this.activity;
                Toast.makeText(activity, activity.getCompletionMessage(), Toast.LENGTH_LONG).show();
                activity.finish();
            } else if (activity.downloadOption == 2) {
                ImageDownloaderActivity activity = this.activity;
                activity.retrievingThumbnails.setText(activity.getResources().getString(R.string.poster_increment, activity.downloadCounter.incrementAndGet(), totalCount));
            } else {
                ImageDownloaderActivity activity = this.activity;
                activity.retrievingThumbnails.setText(activity.getResources().getString(R.string.slide_increment, activity.downloadCounter.incrementAndGet(), totalCount));
            }
        }
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason reason) {
        // Failures advance the same shared counter, so a batch that has failed images still
        // reaches totalCount.
        ImageCacheHelper.removeByPrefix(s);
        ImageDownloaderActivity activity = this.activity;
        if (activity.downloadCounter.get() == totalCount) {
            Toast.makeText(activity, activity.getCompletionMessage(), Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            activity.downloadCounter.incrementAndGet();
        }
    }
}
