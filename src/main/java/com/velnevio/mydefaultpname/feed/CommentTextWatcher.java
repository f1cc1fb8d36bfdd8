/*
 * Shows a live character count for a comment field and caps its text at 500 characters, serving
 * either of two screens picked by mode: 0 drives a FeedNewCommentActivity, and any other value
 * drives a FeedNewFeedActivity. onTextChanged shows or hides the count layout and writes the
 * current length. afterTextChanged enforces the cap, using the owner's charCount field as the last
 * accepted length. The owner passed in must be the class that matches mode, or every cast here
 * throws ClassCastException.
 */
package com.velnevio.mydefaultpname.feed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.velnevio.mydefaultpname.base.EventActivity;

import org.greenrobot.eventbus.EventBus;
import app.model.TextHolder;

final class CommentTextWatcher implements TextWatcher {
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both branches do the same work and differ only in which activity class owner is cast to.
        switch (mode) {
            case 0: {
                // Empty text hides the count layout instead of showing a count of 0.
                if (s.length() > 0) {
                    ((FeedNewCommentActivity) owner).characterCountLayout.setVisibility(View.VISIBLE);
                    ((FeedNewCommentActivity) owner).charsUsedTV.setText(Integer.toString(s.length()));
                } else {
                    ((FeedNewCommentActivity) owner).characterCountLayout.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                if (s.length() > 0) {
                    ((FeedNewFeedActivity) owner).characterCountLayout.setVisibility(View.VISIBLE);
                    ((FeedNewFeedActivity) owner).charsUsedTV.setText(Integer.toString(s.length()));
                } else {
                    ((FeedNewFeedActivity) owner).characterCountLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable e) {
        switch (mode) {
            case 0: {
                // The owner's charCount is the last length that stayed within the cap. For
                // example, if charCount is 498 and a paste brings the text to 520, the text is cut
                // back to its first 498 characters and the cursor is placed at 498. That setText
                // call fires this watcher again, and because 498 is within the cap the else branch
                // records it as charCount.
                String string = e.toString();
                // If the count falls above the maximum...
                if (string.length() > 500) {
                    EventBus.getDefault().post(new TextHolder("Cannot add more than 500 characters to a comment."));
                    // Set the text back to its previous length
                    ((FeedNewCommentActivity) owner).newComment.setText(string.substring(0, ((FeedNewCommentActivity) owner).charCount));

                    // Set the cursor in the edittext to the new end of the text
                    ((FeedNewCommentActivity) owner).newComment.setSelection(((FeedNewCommentActivity) owner).charCount);
                } else {
                    ((FeedNewCommentActivity) owner).charCount = string.length();
                }
                break;
            }
            default: {
                // Same cap logic for the new-post screen, including the message that mentions a
                // comment.
                String string = e.toString();
                // If the count falls above the maximum...
                if (string.length() > 500) {
                    EventBus.getDefault().post(new TextHolder("Cannot add more than 500 characters to a comment."));
                    // Set the text back to its previous length
                    ((FeedNewFeedActivity) owner).newComment.setText(string.substring(0, ((FeedNewFeedActivity) owner).charCount));

                    // Set the cursor in the edittext to the new end of the text
                    ((FeedNewFeedActivity) owner).newComment.setSelection(((FeedNewFeedActivity) owner).charCount);
                } else {
                    ((FeedNewFeedActivity) owner).charCount = string.length();
                }
                break;
            }
        }
    }

    /**
     * 0 selects FeedNewCommentActivity as the owner type, and any other value selects
     * FeedNewFeedActivity.
     */
    public final int mode;
    /**
     * Read on every text change and cast according to mode, so it must stay the activity that owns
     * the watched field.
     */
    final EventActivity owner;

    public CommentTextWatcher(EventActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
