package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;

import image.display.ImageCacheHelper;

import java.io.File;

/**
 * Sharing content for one activity-feed post: its text with the event's name and web address,
 * and, when the post has a photo, the cached copy of that photo.
 */
public class FeedShareable extends ShareableImpl {

	private final FeedData feedData;
	private final String eventName;
	private final String eventUrl;

	public FeedShareable(FeedData feedData, String eventName, String eventUrl) {
		super();
		this.feedData = feedData;
		this.eventName = eventName;
		this.eventUrl = eventUrl;
	}

	@Override
	public String getEmailSubject() {
		return eventName + " Activity Feed";
	}

	@Override
	public String getEmailBody() {
		return feedData.getText() + "\n\n" + eventName + " " + eventUrl;
	}

	@Override
	public String getTweetExtra() {
		return feedData.getText() + " " + eventUrl;
	}

	@Override
	public String getFacebookExtra() {
		return feedData.getText() + " " + eventUrl;
	}

	@Override
	public File getShareFile() {
		// A post without a photo has nothing to attach.
		if (feedData.getPhoto().isEmpty()) {
			return null;
		}
		return ImageCacheHelper.getValidCachedFile(feedData.getPhoto());
	}

	@Override
	public boolean hasFacebookImage() {
		return !feedData.getPhoto().isEmpty();
	}

	@Override
	public String getAppEventId() {
		return feedData.getAppEventID();
	}

	@Override
	public String getDataId() {
		return feedData.getGuid();
	}

	@Override
	public String getDataType() {
		return "feed";
	}
}
