package com.velnevio.mydefaultpname.feed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

import app.log.Logger;
import app.session.DatabaseHelper;
import app.util.AppHelper;
import downloader.ConferenceDownloader;
import downloader.EntityXmlHandler;

/**
 * Downloads the activity feed posts of one channel of the conference's event (data type 30,
 * "ActivityFeed"), optionally for one day, and stores them.
 */
public final class FeedDownloader extends ConferenceDownloader {

	private final String channel;

	private final String day;

	/**
	 * True when the stored posts of the channel are replaced by the downloaded ones; false when
	 * the downloaded posts are only added or updated.
	 */
	private final boolean refresh;

	public FeedDownloader(Conference conference, String channel, String day, boolean refresh) {
		super(conference);
		this.channel = channel;
		this.day = day;
		this.refresh = refresh;
	}

	@Override
	protected String buildUrl() {
		String url = String.format("%s/app/activityfeed/dockingFeed2018-01.asp?EventID=%s&ClientID=%s&AccountID=%s&channel=%s&source=android",
				getBaseUrl(), conference.getEventId(), conference.getClientId(),
				ConferenceDownloader.encode(conference.getAccount().getAccountID()),
				ConferenceDownloader.encode(channel));
		if (AppHelper.hasText(day)) {
			url = url + "&date=" + ConferenceDownloader.encode(day);
		}
		return url;
	}

	@Override
	protected DefaultHandler createHandler() {
		return new EntityXmlHandler<FeedData>(EventScribeApplication.getInstance(), conference,
				FeedData.class, "feedData") {
			@SuppressWarnings({"rawtypes", "unchecked"})
			@Override
			protected void saveRecords(List<FeedData> parsed) {
				try {
					Dao dao = DatabaseHelper.getHelper(EventScribeApplication.getInstance()).getDao(FeedData.class);
					if (refresh) {
						DeleteBuilder deleteBuilder = dao.deleteBuilder();
						deleteBuilder.where().eq("appEventID", new SelectArg(conference.getEventId()))
								.and().eq("channel", new SelectArg(channel));
						dao.delete(deleteBuilder.prepare());
					}
					for (FeedData post : parsed) {
						post.setChannel(channel);
						post.setDateFromServer(post.getDate());
						dao.createOrUpdate(post);
					}
				} catch (Exception e) {
					Logger.logThrowable(e);
				}
			}
		};
	}

	@Override
	public boolean isEnabled() {
		return AppHelper.hasText(channel);
	}
}
