package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.presentations.PresentationData;

/**
 * Collects the values of one row of My Schedule (a bookmarked presentation, a session header or
 * a meeting) before the row is made: {@code new MeetingListItem(builder)}.
 */
final class ListItemBuilder {

	String id;
	boolean presentation;
	boolean sessionHeader;
	String startUnix;
	String timeDisplay;
	int icon;
	String title;
	String subtitle;
	String date;
	String thumbnailUrl;
	PresentationData presentationData;
	MeetingData meeting;
	String ceHours;
	String ceStartingText;
	String ceEndingText;
	String ceCreditColor;

	void setId(String id) {
		this.id = id;
	}

	/** The row is a presentation (or, with setSessionHeader(true), a session header). */
	void markAsPresentation() {
		this.presentation = true;
	}

	void setSessionHeader(boolean sessionHeader) {
		this.sessionHeader = sessionHeader;
	}

	void setStartUnix(String startUnix) {
		this.startUnix = startUnix;
	}

	void setTimeDisplay(String timeDisplay) {
		this.timeDisplay = timeDisplay;
	}

	void setIcon(int icon) {
		this.icon = icon;
	}

	void setTitle(String title) {
		this.title = title;
	}

	void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/** The day text ("Monday, June 3"), also the key of the day filter. */
	void setDate(String date) {
		this.date = date;
	}

	void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	void setPresentation(PresentationData presentationData) {
		this.presentationData = presentationData;
	}

	void setMeeting(MeetingData meeting) {
		this.meeting = meeting;
	}

	void setCeHours(String ceHours) {
		this.ceHours = ceHours;
	}

	void setCeStartingText(String ceStartingText) {
		this.ceStartingText = ceStartingText;
	}

	void setCeEndingText(String ceEndingText) {
		this.ceEndingText = ceEndingText;
	}

	void setCeCreditColor(String ceCreditColor) {
		this.ceCreditColor = ceCreditColor;
	}
}
