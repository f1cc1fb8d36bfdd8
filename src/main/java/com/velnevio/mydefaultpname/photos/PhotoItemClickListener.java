/*
 * Handles clicks on photo list rows. The SwipeDetector it holds is also the list's touch listener,
 * so by click time it already knows whether the gesture was a swipe. A swipe raises a delete
 * confirmation wired to DeleteConfirmListener; a plain tap opens the photo details at that
 * position.
 */
package com.velnevio.mydefaultpname.photos;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.eventsatfmi.R;

import common.ui.SwipeDetector;

final class PhotoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SwipeDetector touchHandler;
    final PhotoSearchActivity activity;

    PhotoItemClickListener(PhotoSearchActivity postersearchactivity
            , SwipeDetector touchHandler) {
        super();
        activity = postersearchactivity;
        this.touchHandler = touchHandler;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // A detected gesture asks to delete the photo instead of opening it
        if (touchHandler.isSwiped()) {
            // The photo is taken from the adapter now and handed to the confirm listener, which
            // deletes exactly this item.
            final PhotoData photoData = (PhotoData)activity.adapter.getItem(position);
            AlertDialog dialog = new android.app.AlertDialog.Builder(activity).create();
            dialog.setTitle(activity.getString(R.string.delete_photo_confirmation));
            // Not cancelable, so the back button or an outside tap cannot dismiss it; the user
            // must pick Yes or No.
            dialog.setCancelable(false);
            // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
            dialog.setButton(-1, activity.getString(R.string.yes), new DeleteConfirmListener(this,
                    photoData));
            dialog.setButton(-2, activity.getString(R.string.no), new DeleteCancelListener());
            dialog.setIcon(android.R.drawable.ic_dialog_alert);
            dialog.show();
        } else {
            PhotoSearchActivity.openPhotoDetails(activity, position);
        }
    }
}
