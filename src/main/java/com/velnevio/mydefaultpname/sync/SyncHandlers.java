/*
 * Fixed registry that maps a SyncData dataType or syncable name to the SyncSender that uploads it.
 * It is filled once in a static block and looked up through the static getHandler. Most types
 * share the numbered SyncPushSender, and a few use their own sender or a UrlSyncSender with a URL
 * template. In those templates, %s is replaced with the caller's URL prefix when send runs.
 */
package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.account.AccountSyncSender;
import com.velnevio.mydefaultpname.appusers.SyncPushSender;
import com.velnevio.mydefaultpname.booths.ExhibitorMessageSender;
import com.velnevio.mydefaultpname.feed.FeedLikeSyncHandler;
import com.velnevio.mydefaultpname.meeting.MeetingSyncSender;
import com.velnevio.mydefaultpname.reporting.ReportingPostUploader;

import java.util.HashMap;

public final class SyncHandlers {

	private static final SyncHandlers instance = new SyncHandlers();

	/**
	 * Raw map whose keys are type names and whose values are cast to SyncSender on lookup. Each
	 * key is registered once, so it maps to exactly one sender.
	 */
	private static HashMap handlers = new HashMap(40);
	
	static{
		handlers.put(SyncData.QUESTION_DATA_TYPE, new SyncPushSender(13));
		// BOOTH_DATA_TYPE and ACCOUNT_DATA_TYPE both use number 14, but each gets its own
		// instance.
		handlers.put(SyncData.BOOTH_DATA_TYPE, new SyncPushSender(14));
		handlers.put(SyncData.BOOTH_SYNCABLE, new SyncPushSender(1));
		handlers.put(SyncData.POSTER_DATA_TYPE, new SyncPushSender(7));
		handlers.put(SyncData.POSTER_NOTES_DATA_TYPE, new SyncPushSender(8));
		handlers.put(SyncData.EXHIBITOR_NOTES_DATA_TYPE, new SyncPushSender(3));
		handlers.put(SyncData.PRESENTATION_DATA_TYPE, new SyncPushSender(10));
		handlers.put(SyncData.ACCOUNT_DATA_TYPE, new SyncPushSender(14));
		handlers.put(SyncData.ACCOUNT_SYNCABLE, new AccountSyncSender(new UrlSyncSender("%s/app/appusers/appuserpush2022-01.asp?source=android")));
		handlers.put(SyncData.MESSAGE_DATA_TYPE, new SyncPushSender(4));
		handlers.put(SyncData.SLIDE_DATA_TYPE, new SyncPushSender(11));
		handlers.put(SyncData.TASK_DATA_TYPE, new SyncPushSender(15));
		handlers.put(SyncData.SEND_EXHIBITOR_INFO_TYPE, new ExhibitorMessageSender());
		handlers.put(SyncData.PRESENTER_DATA, new SyncPushSender(12));
		handlers.put(SyncData.POSTER_SPEAKER_DATA, new SyncPushSender(9));
		handlers.put(SyncData.REPORTING_DATA, new ReportingPostUploader());
		handlers.put(SyncData.EXHIBITOR_IMPRESSIONS_DATA, new SyncPushSender(2));
		handlers.put(SyncData.WHO_DATA, new SyncPushSender(17));
		handlers.put(SyncData.PHOTO_DATA_TYPE, new SyncPushSender(6));
		handlers.put(SyncData.PERSONAL_SUMMARY, new SyncPushSender(5));
		handlers.put(SyncData.APP_USER, new SyncPushSender(0));
		handlers.put(SyncData.MEETING_DATA, new MeetingSyncSender());
		handlers.put(SyncData.TEAM_MEMBER, new SyncPushSender(16));
		handlers.put(SyncData.FEED_LIKE, new FeedLikeSyncHandler());
		handlers.put(SyncData.FEED_COMMENT, new UrlSyncSender("%s/app/planner/commentPush2017-01.asp?source=android"));
		handlers.put(SyncData.GDPR, new UrlSyncSender("%s/app/privacy/pushConsent2018-01.asp?source=android"));
	}

	private SyncHandlers() {}

	/**
	 * Lookups go through the static getHandler, so this instance is not needed to find a sender.
	 */
	public static SyncHandlers getInstance() {
		return instance;
	}

	/**
	 * Returns null for a name with no entry, such as TEAR_SHEET_DATA, CHECK_IN or
	 * POSTER_PRESENTER_DATA.
	 */
	public static SyncSender getHandler(final String datatypeName) {
		return (SyncSender) handlers.get(datatypeName);
	}

}
