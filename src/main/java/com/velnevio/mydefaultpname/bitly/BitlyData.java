package com.velnevio.mydefaultpname.bitly;

import java.io.Serializable;

/**
 * A short link: the link itself and the full link it stands for.
 */
public class BitlyData implements Serializable {

	private String url;
	private String longUrl;

	/** The short link. */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** The full link that the short link opens. */
	public String getLongUrl() {
		return longUrl;
	}

	public void setLongUrl(String longUrl) {
		this.longUrl = longUrl;
	}
}
