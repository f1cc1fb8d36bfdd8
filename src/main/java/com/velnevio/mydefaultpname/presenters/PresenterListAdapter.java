package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;

import app.image.ImageLoaderManager;
import image.display.ImageConfig;

/**
 * Supplies adapter builders for lists of presenters (PresenterData rows): the name as title, the
 * bookmark icon and, when the event shows speaker photos, the photo as thumbnail.
 */
public class PresenterListAdapter {

	private final ConfigInfo configInfo;
	private final BoostRoleChecker roleChecker;
	private final ImageLoaderManager imageLoader;
	private final ImageConfig imageConfig;
	private final Conference conference;

	public PresenterListAdapter(ConfigInfo configInfo, BoostRoleChecker roleChecker,
			ImageLoaderManager imageLoader, ImageConfig imageConfig, Conference conference) {
		this.configInfo = configInfo;
		this.roleChecker = roleChecker;
		this.imageLoader = imageLoader;
		this.imageConfig = imageConfig;
		this.conference = conference;
	}

	/**
	 * A new builder with the presenter binders set; the caller adds the items and the click
	 * listener.
	 */
	public AdapterBuilder createAdapterBuilder() {
		AdapterBuilder builder = new AdapterBuilder();
		builder.setTitleBinder(new PresenterTextBinder());
		builder.setBookmarkedBinder(new PresenterBookmarkBinder(imageLoader, conference));
		if (configInfo.showSpeakerPhotos()) {
			builder.setThumbnailBinder(new PresenterPhotoBinder(imageLoader, imageConfig, conference,
					roleChecker.isBoostSpeaker()));
		}
		return builder;
	}
}
