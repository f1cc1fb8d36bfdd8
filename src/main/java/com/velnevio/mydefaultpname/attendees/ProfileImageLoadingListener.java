/*
 * Receives image-loader callbacks for the profile photo and acts only when loading fails, by
 * having the activity show its default photo. Start, cancel and completion are ignored.
 */
package com.velnevio.mydefaultpname.attendees;

import android.graphics.Bitmap;
import android.view.View;

import image.display.ImageListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ProfileImageLoadingListener implements ImageListener {
    final AttendeeProfileActivity activity;

    ProfileImageLoadingListener(AttendeeProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.showDefaultPhoto();
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {}

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
}
