/*
 * Builds the HTML email body and subject used to share a booth speaker's contact details. The body
 * centers the company name and an optional booth number, then gives the speaker's name, position,
 * organization and location, and then any work phone, cell phone and email. Both methods only read
 * the booth and speaker passed to the constructor.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.booths.BoothData;

import app.util.AppHelper;

public class BoothSpeakerShareable extends ShareableImpl {

	private BoothSpeakerData boothSpeakerData;
	private BoothData booth;
	private String eventName;

	
	public BoothSpeakerShareable(BoothSpeakerData boothSpeakerData, BoothData booth, String eventName) {
		this.boothSpeakerData = boothSpeakerData;
		this.booth = booth;
		this.eventName = eventName;
	}
	
	
	@Override
	public String getEmailBody() {
		String message = "<body><center><p><b>" + 
		booth.getCompanyDisplayName(false)+"</b><center>";
		
		// The booth number is added only when it has text, so number 214 produces "Booth 214"
		// right after the company name.
		if (AppHelper.hasText(booth.getCompanyBoothNumber())) {
			message = message.concat("Booth ");
			message = message + booth.getCompanyBoothNumber();
		}
		
		message = message.concat("<br/><br/>");
		message = message + boothSpeakerData.getFullName();
		message = message.concat("<br/>");
		message = message + boothSpeakerData.getPosition();
		message = message.concat("<br/>");
		message = message + boothSpeakerData.getOrganization();
		message = message.concat("<br/>");
		message = message + AppHelper.joinNonEmpty(boothSpeakerData.getCity(), boothSpeakerData.getState());
		message = message.concat("<br/>");
		
		// Work and cell phone are called with isEmpty directly, so they must not be null here.
		// Email alone is null-checked below.
		if (!boothSpeakerData.getWorkPhone().isEmpty()) {
			message = message.concat("<br/>");
			message = message.concat("Work Phone: ");
			message = message + boothSpeakerData.getWorkPhone();
		}
		
		if (!boothSpeakerData.getCellPhone().isEmpty()) {
			message = message.concat("<br/>");
			message = message.concat("Cell Phone: ");
			message = message + boothSpeakerData.getCellPhone();
		}
		
		// A null or empty email leaves the email line out entirely.
		if (boothSpeakerData.getEmail() != null && !boothSpeakerData.getEmail().isEmpty()) {
			message = message.concat("<br/>");
			message = message.concat("Email:");
			message = message + boothSpeakerData.getEmail();
		}
		
		message = message.concat("</body>");
		
		return message;
	}

	@Override
	public String getEmailSubject() {
		// The subject is the event name, " - ", then the company display name, for example "Expo -
		// Acme".
		return eventName + " - " + (booth.getCompanyDisplayName(false));
	}
}
