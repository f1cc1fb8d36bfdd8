/*
 * Fetches a conference's feed in a background intent handler. createIntent packs the event id,
 * channel and day filter as extras; onHandleIntent reads them back, looks up the conference and
 * calls downloadFeed. That posts an EndPosition on success, or a StartPosition on failure or when
 * offline, each tagged with data type 30, to the default EventBus.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;
import android.content.Intent;
import app.log.Logger;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import app.model.EndPosition;
import app.model.StartPosition;
import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;

public class FeedDownloadService extends BaseIntentService {

	public FeedDownloadService() {
		super("FeedDownloadService");
	}

    /**
     * These extra keys must match the ones read back in onHandleIntent.
     */
    public static Intent createIntent(Context context, String eventId, String channel, String day) {
        Intent intent = new Intent(context, FeedDownloadService.class);
        intent.putExtra("eventId", eventId);
        intent.putExtra("channel", channel);
        intent.putExtra("dayFilter", day);
        return intent;

    }
	
    /**
     * Downloads the feed for the given conference, channel and day filter
     * and posts the outcome.
     * @param conf the conference to download the feed for
     */
    protected final void downloadFeed(Conference conf, String channel, String day) {
    	Boolean isOnline = AppHelper.isOnline(getApplicationContext());
    	
    	// Offline skips the download and posts the same StartPosition as a failed download, but
    	// logs nothing.
    	if (isOnline) {
    		String status;
    		FeedDownloader feedDownloader = new FeedDownloader(conf, channel, day, true);
    		if (feedDownloader.download()) {
                // Subscribers tell success from failure by the event class alone; both carry the
                // same type 30.
                EventBus.getDefault().post(new EndPosition(30));
                status = "success";
    		} else {
                EventBus.getDefault().post(new StartPosition(30));
                status = "failed";
    		}
            Logger.logDebug(String.format("%s downloaded status - %s", AppHelper.getDataTypeName(30), status));
    	} else {
            EventBus.getDefault().post(new StartPosition(30));
    	}
    }

	@Override
	protected final void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		
		// Any exception thrown while reading extras, finding the conference or downloading is
		// swallowed; if it happens before downloadFeed posts, subscribers receive no event at all.
		try {
            Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
            String channel = intent.getStringExtra("channel");
            String day = intent.getStringExtra("dayFilter");

            this.downloadFeed(conference, channel, day);
		} catch (Exception e) {
			//do nothing
		}
	}

}
