/*
 * Dialog button handler for the new-post screen whose action depends on mode. Mode 0 sets the
 * account's share flag to "1", applies it to the screen and saves the account details. It then
 * resumes the interrupted action: picking an image if one was requested, otherwise submitting the
 * post. Any other mode dismisses the dialog, hides the keyboard and closes the screen.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountPrefs;

final class FeedNewFeedDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // Continue posting once sharing is allowed
                EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
                FeedNewFeedActivity.applyShareFlag(activity);
                new AccountPrefs(activity.getApplicationContext()).save(EventScribeApplication.getAccountDetails());

                // imageRequested decides which action resumes, so the activity must set it before
                // showing this dialog.
                if (activity.imageRequested) {
                    FeedNewFeedActivity.pickImage(activity);
                } else {
                    FeedNewFeedActivity.submitPost(activity);
                }
                break;
            }
            // As the last case it needs no break.
            default: {
                dialog.dismiss();
                activity.hideKeyboard();
                activity.finish();
            }
        }
    }

    public final int mode;
    final FeedNewFeedActivity activity;

    public FeedNewFeedDialogListener(FeedNewFeedActivity act, int mode) {
        this.mode = mode;
        activity = act;
    }
}
