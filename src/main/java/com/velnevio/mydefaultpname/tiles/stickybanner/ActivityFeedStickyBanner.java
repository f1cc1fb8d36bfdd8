package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sticky banner of the activity feed's settings (FeedSettings.stickyBanners), read from the
 * event's JSON with Gson and stored serialized with the settings. The feed screen shows the image
 * at url while the current time is between sunrise and sunset (both "M/d/yyyy hh:mm:ss a"); a
 * banner without a sunrise is always shown.
 */
public class ActivityFeedStickyBanner implements Serializable {

	@SerializedName("url")
	private String url;

	@SerializedName("sunrise")
	private String sunrise;

	@SerializedName("sunset")
	private String sunset;

	public String getUrl() {
		return url;
	}

	public String getSunrise() {
		return sunrise;
	}

	public String getSunset() {
		return sunset;
	}
}
