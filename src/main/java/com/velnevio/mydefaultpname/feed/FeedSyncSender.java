package com.velnevio.mydefaultpname.feed;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import app.navigation.Navigation;

/**
 * Queues sync records in the database and then starts a sync. The record is stored before the sync
 * begins, so it is still there if sending fails.
 */
public final class FeedSyncSender {

    private final Context context;
    private final AccountDetails accountDetails;
    private final SyncDataDao syncManager;

    /**
     * The data type "FeedLike" selects the handler that parses this post data, so the two must
     * stay in agreement.
     */
    public void syncFeedLike(FeedData feedData) {
        // Create the sync object
        SyncData sController = new SyncData();
        sController.setDataId(feedData.getGuid());
        sController.setDataType("FeedLike");

        // Get the data string from the feed object
        String postData = feedData.getSyncPostData(accountDetails);
        sController.setPostData(postData);

        // Add the sync data to the db
        syncManager.insertSyncData(sController);

        // Start the sync
        Navigation.startSync(context, sController, null, null);
    }


    public void syncPoster(PosterData posterData) {
        // Create the sync object
        SyncData sController = new SyncData();
        sController.setDataId(posterData.getPosterID());
        // The data type "PosterData" labels this record for the matching sync handler.
        sController.setDataType("PosterData");

        // Get the data string from the poster object
        String postData = posterData.getSyncPostData(accountDetails);
        sController.setPostData(postData);

        // Add the sync data to the db
        syncManager.insertSyncData(sController);

        // Start the sync
        Navigation.startSync(context, sController, null, null);
    }

    public FeedSyncSender(Context context, AccountDetails accountDetails, SyncDataDao syncManager) {
        this.context = context;
        this.accountDetails = accountDetails;
        this.syncManager = syncManager;
    }
}
