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
    public final void onLoadStarted(View view, String imageUri) {
    }

    @Override
    public final void onLoadFailed(String imageUri, View view, FailReason failReason) {
        // Only a failure swaps in the default photo; start, cancel and completion do nothing.
        activity.showDefaultPhoto();
    }

    @Override
    public final void onLoadCancelled(View view, String imageUri) {}

    @Override
    public final void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {}
}
