/*
 * Sends one queued feed like by rebuilding its request URL from the stored "@@@"-separated post
 * data. It returns NetworkHelper.isMarkerPresent's result for that URL as the send outcome.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.network.NetworkHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncSender;

public final class FeedLikeSyncHandler implements SyncSender {

    @Override
    public boolean send(SyncData syncController, String eventUrl) {
        // Get the post data and split it
        String postData = syncController.getPostData();
        // The post data needs at least six fields. Because split drops trailing empty strings, an
        // empty last field also leaves fewer than six, and indexing then throws
        // ArrayIndexOutOfBoundsException.
        String[] postArray = postData.split("@@@");

        String eventID = postArray[0];
        String userKey = postArray[1];
        String accountID = postArray[2];
        String activityID = postArray[3];
        String timeStamp = postArray[4];
        // In the URL, index 5 fills likeChoice and index 4 fills date, so the format arguments
        // don't follow array order.
        String likeOrLove = postArray[5];

        // Build the url with the values
        String call_URL = String.format("%s/app/activityfeed/likePush2017-01.asp?EventID=%s&ClientID=%s&accountID=%s&activityID=%s&likeChoice=%s&date=%s&source=android",
                eventUrl,
                eventID,
                userKey,
                accountID,
                activityID,
                likeOrLove,
                timeStamp);

        // Post the request
        return NetworkHelper.isMarkerPresent(call_URL);
    }
}
