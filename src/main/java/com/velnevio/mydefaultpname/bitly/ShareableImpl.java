package com.velnevio.mydefaultpname.bitly;

import java.io.File;

/**
 * Base of the share contents: every target is off until a subclass gives it content, so a
 * subclass that only builds an email offers only the email target.
 */
public abstract class ShareableImpl implements Shareable {

	/** The short link handed over by {@link #setBitlyData(BitlyData)}; null until then. */
	protected BitlyData bitlyData = null;

	public ShareableImpl() {
		super();
	}

	@Override
	public String[] getEmailsTo() {
		return null;
	}

	@Override
	public String getEmailSubject() {
		return null;
	}

	@Override
	public String getEmailBody() {
		return null;
	}

	@Override
	public String getTweetExtra() {
		return null;
	}

	@Override
	public String getFacebookExtra() {
		return null;
	}

	@Override
	public File getShareFile() {
		return null;
	}

	@Override
	public String getAppEventId() {
		return null;
	}

	@Override
	public String getDataId() {
		return null;
	}

	@Override
	public String getDataType() {
		return null;
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}
}
