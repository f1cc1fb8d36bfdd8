package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;

import app.util.AppHelper;

/**
 * Sharing content for one booth: an email with the company, its booth number, description and
 * website, and a short post naming the company and its booth.
 */
public class BoothShareable extends ShareableImpl {

	private BoothData booth;

	public BoothShareable(BoothData booth) {
		super();
		this.booth = booth;
	}

	@Override
	public String getEmailSubject() {
		return booth.getCompanyDisplayName(false);
	}

	@Override
	public String getEmailBody() {
		String message = "<body><center><p><b>" +
		booth.getCompanyDisplayName(false)+"</b><center>";

		if (AppHelper.hasText(booth.getCompanyBoothNumber())) {
			message = message.concat("Booth ");
			message = message + booth.getCompanyBoothNumber();
		}

		message = message.concat("<br/><br/>");

		if (AppHelper.hasText(booth.getCompanyDescriptionShort())) {
			message = message + booth.getCompanyDescriptionShort();
			message = message.concat("<br/><br/>");
		}

		if (AppHelper.hasText(booth.getCompanyWebsite())) {
			message = message + booth.getCompanyWebsite();
			message = message.concat("<br/>");
		}

		message = message.concat("</body>");

		return message;
	}

	@Override
	public String getTweetExtra() {
		return "Check out " + booth.getCompanyDisplayName(true);
	}

	@Override
	public String getFacebookExtra() {
		return "Check out " + booth.getCompanyDisplayName(true);
	}

}
