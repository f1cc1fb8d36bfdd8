package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import image.display.ImageCacheHelper;

import java.io.File;

/**
 * Sharing content for the news image NewsTraverseActivity shows: the news item's title with the
 * event's name and hashtag, and the cached copy of that image (the news item's image URL plus the
 * image's name).
 */
public class NewsShareable extends ShareableImpl {

	private final NewsData news;
	private final String imageName;
	private final String eventName;
	private final String hashtag;

	public NewsShareable(ConfigInfo configInfo, NewsData news, String imageName) {
		super();
		this.news = news;
		this.imageName = imageName;
		this.eventName = configInfo.getEventName();
		this.hashtag = configInfo.getTwitterHashtag();
	}

	@Override
	public String getEmailSubject() {
		return eventName + " News";
	}

	@Override
	public String getEmailBody() {
		return news.getTitle();
	}

	@Override
	public String getTweetExtra() {
		return news.getTitle() + " " + hashtag + " ";
	}

	@Override
	public String getFacebookExtra() {
		return news.getTitle() + " " + hashtag + " ";
	}

	@Override
	public File getShareFile() {
		return ImageCacheHelper.getValidCachedFile(news.getImageUrl() + imageName);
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
	public String getAppEventId() {
		return news.getAppEventID();
	}

	@Override
	public String getDataId() {
		return news.getId();
	}

	@Override
	public String getDataType() {
		return "news";
	}
}
