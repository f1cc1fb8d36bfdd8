/*
 * Drives the image and progress-bar visibility while an image loads, with behaviour picked by
 * mode. In modes 0 and 1 the image is hidden and the progress bar shown while loading. On
 * completion the loaded ImageView is wrapped in a PhotoViewAttacher and the visibility is swapped
 * back. On failure, mode 1 retries when memory ran out, mode 0 ignores it, and any other mode
 * hides the image preview of a FeedNewFeedActivity. The owner must be the activity class that
 * matches the mode.
 */
package com.velnevio.mydefaultpname.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.base.EventActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;

import image.display.ImageListener;
import uk.co.senab.photoview.PhotoViewAttacher;

//Image loading
final class FeedImageLoadingListener implements ImageListener {
    @Override
    public void onLoadingStarted(String uri, View view) {
        // No case covers other modes, so in those modes the start and completion callbacks do
        // nothing.
        switch (mode) {
            case 0: {
                ((FeedImageActivity) owner).image.setVisibility(View.INVISIBLE);
                ((FeedImageActivity) owner).progressBar.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                ((FeedImageActivity) owner).image.setVisibility(View.INVISIBLE);
                ((FeedImageActivity) owner).progressBar.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        switch (mode) {
            case 0: {
                // The zoom attacher is stored as the view's tag, so onDestroy can clean it up.
                PhotoViewAttacher task = new PhotoViewAttacher((ImageView) view);
                task.update();
                view.setTag(task);
                ((FeedImageActivity) owner).image.setVisibility(View.VISIBLE);
                ((FeedImageActivity) owner).progressBar.setVisibility(View.GONE);
                break;
            }
            case 1: {
                // Mode 1 completes exactly like mode 0.
                PhotoViewAttacher task = new PhotoViewAttacher((ImageView) view);
                task.update();
                view.setTag(task);
                ((FeedImageActivity) owner).image.setVisibility(View.VISIBLE);
                ((FeedImageActivity) owner).progressBar.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        // Only failures react to modes other than 0 and 1.
        switch (mode) {
            case 0:
                break;
            case 1:
                // Only an OUT_OF_MEMORY failure retries, loading the same URI into the same view
                // with the owner's thumbnail listener and image options. Other failure types are
                // ignored.
                if (failReason.getType() != null && failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
                    FeedImageActivity.loadImage((FeedImageActivity) owner, (ImageView) view, uri, ((FeedImageActivity) owner).thumbnailListener, ((FeedImageActivity) owner).imageOptions);
                }
                break;
            // Here the owner is cast to FeedNewFeedActivity rather than FeedImageActivity.
            default:
                ((FeedNewFeedActivity) owner).hideImagePreview();
                break;
        }
    }

    /**
     * 0 and 1 select the image-screen behaviour, and any other value only affects failure
     * handling.
     */
    public final int mode;
    final EventActivity owner;

    public FeedImageLoadingListener(EventActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
