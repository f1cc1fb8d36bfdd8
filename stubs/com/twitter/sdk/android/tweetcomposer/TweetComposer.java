/*
 * Stand-in for com.twitter.sdk.android.tweetcomposer.TweetComposer (tweet-composer 3.3.0, not
 * served by any registry): only its Builder's constructor, text(String) and show(), which
 * TwitterListActivity uses to open a new tweet with the event's hashtag filled in. show() opens
 * Twitter's web intent for a new tweet, as the real builder does when no Twitter app is
 * installed.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

    private TweetComposer() {
    }

    public static class Builder {
        private final Context context;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Intent createIntent() {
            String tweetUrl = "https://twitter.com/intent/tweet?text=" + Uri.encode(text == null ? "" : text);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
        }

        public void show() {
            context.startActivity(createIntent());
        }
    }
}
