package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;

import image.display.ImageCacheHelper;

import java.io.File;

/**
 * Sharing content for the photo of one activity-feed post, as FeedImageActivity shows it: the
 * shared file is the cached copy of the photo.
 */
public class FeedImageShareable extends ShareableImpl {

	private final FeedData feedData;

	public FeedImageShareable(FeedData feedData) {
		super();
		this.feedData = feedData;
	}

	@Override
	public boolean hasPhotoRoll() {
		return true;
	}

	@Override
	public boolean hasFacebookImage() {
		return true;
	}

	@Override
	public String getEmailSubject() {
		return feedData.getText();
	}

	@Override
	public String getEmailBody() {
		return feedData.getText();
	}

	@Override
	public File getShareFile() {
		return ImageCacheHelper.getValidCachedFile(feedData.getPhoto());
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
