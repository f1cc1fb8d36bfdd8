/*
 * Builds the HTML email body and subject used to share a booth staff member's contact details,
 * with the same layout as the speaker version. The centered company name and optional booth number
 * come first. Then come the staff member's name, position, organization and location, followed by
 * any work phone, cell phone and email.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;

import app.util.AppHelper;

public class BoothStaffShareable extends ShareableImpl {

	private BoothStaffItem boothStaffItem;
	private BoothData booth;
	private String eventName;

	
	public BoothStaffShareable(BoothStaffItem boothStaffItem, BoothData booth, String eventName) {
		this.boothStaffItem = boothStaffItem;
		this.booth = booth;
		this.eventName = eventName;
	}
	
	
	@Override
	public String getEmailBody() {
		String message = "<body><center><p><b>" + 
		booth.getCompanyDisplayName(false)+"</b><center>";
		
		// The booth line appears only when the booth number has text, for example "Booth 12".
		if (AppHelper.hasText(booth.getCompanyBoothNumber())) {
			message = message.concat("Booth ");
			message = message + booth.getCompanyBoothNumber();
		}
		
		message = message.concat("<br/><br/>");
		// The name is the first and last name joined by one space, passed with the suffix to
		// buildNameWithPronouns. Its result is turned into plain text with toString before it is
		// appended.
		message = message + AppHelper.buildNameWithPronouns(boothStaffItem.getFirstName() + " " + boothStaffItem.getLastName(), boothStaffItem.getSuffix(), 0.0f).toString();
		message = message.concat("<br/>");
		message = message + boothStaffItem.getPosition();
		message = message.concat("<br/>");
		message = message + boothStaffItem.getOrganization();
		message = message.concat("<br/>");
		message = message + AppHelper.joinNonEmpty(boothStaffItem.getCity(), boothStaffItem.getState());
		message = message.concat("<br/>");
		
		// isEmpty is called directly on work phone, cell phone and email, so none of them may be
		// null. Unlike the speaker version, email has no null check.
		if (!boothStaffItem.getWorkPhone().isEmpty()) {
			message = message.concat("<br/>");
			message = message.concat("Work Phone: ");
			message = message + boothStaffItem.getWorkPhone();
		}
		
		if (!boothStaffItem.getCellPhone().isEmpty()) {
			message = message.concat("<br/>");
			message = message.concat("Cell Phone: ");
			message = message + boothStaffItem.getCellPhone();
		}
		
		if (!boothStaffItem.getEmail().isEmpty()) {
			message = message.concat("<br/>");
			message = message.concat("Email: ");
			message = message + boothStaffItem.getEmail();
		}
		
		message = message.concat("</body>");
		
		return message;
	}

	@Override
	public String getEmailSubject() {
		// The subject has the form "<event name> - <company display name>".
		return eventName + " - " + (booth.getCompanyDisplayName(false));
	}
}
