/*
 * Handles a choice from the image dialog on the new-post screen: index 0 clears and hides the
 * selected image, and index 1 opens the image picker.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.DialogInterface;

final class FeedNewFeedChoiceListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without the first option, every index is shifted by one
        if (!reversed) {
            // For example, when reversed is false, tapping item 0 becomes 1 and opens the picker;
            // when it is true, item 0 removes the image.
            which++;
        }
        if (which == 0) {
            activity.clearSelectedImage();
            activity.hideImagePreview();
        } else if (which == 1) {
            FeedNewFeedActivity.pickImage(activity);
        }
    }

    final FeedNewFeedActivity activity;
    final boolean reversed;

    FeedNewFeedChoiceListener(FeedNewFeedActivity act, boolean reversed) {
        activity = act;
        this.reversed = reversed;
    }
}
