package com.velnevio.mydefaultpname.galnomex;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;

/**
 * Sharing content for a who's-who person: name, position and organization.
 */
public class WhoShareable extends ShareableImpl {

	private final WhoItem whoItem;

	public WhoShareable(WhoItem whoItem) {
		super();
		this.whoItem = whoItem;
	}

	private String describe() {
		WhoData data = whoItem.getData();
		StringBuilder text = new StringBuilder();
		text.append(data.getWhoFN()).append(' ').append(data.getWhoLN());
		if (data.getWhoPO() != null && !data.getWhoPO().isEmpty()) {
			text.append(", ").append(data.getWhoPO());
		}
		if (data.getWhoORG() != null && !data.getWhoORG().isEmpty()) {
			text.append(", ").append(data.getWhoORG());
		}
		return text.toString();
	}

	@Override
	public String getEmailSubject() {
		return whoItem.getData().getWhoFN() + " " + whoItem.getData().getWhoLN();
	}

	@Override
	public String getEmailBody() {
		return describe();
	}

	@Override
	public String getTweetExtra() {
		return describe();
	}

	@Override
	public String getFacebookExtra() {
		return describe();
	}

	@Override
	public String getAppEventId() {
		return whoItem.getData().getAppEventId();
	}

	@Override
	public String getDataId() {
		return whoItem.getData().getWhoID();
	}

	@Override
	public String getDataType() {
		return "who";
	}
}
