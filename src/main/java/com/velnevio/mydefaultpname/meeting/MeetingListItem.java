package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.presentations.PresentationData;

/**
 * One row of My Schedule: a bookmarked presentation, a session header or one of the user's
 * meetings. Rows sort by start time (unix seconds; a missing or unreadable time sorts first).
 */
public final class MeetingListItem implements Comparable<MeetingListItem> {

	private final String id;
	private final boolean presentation;
	private final boolean sessionHeader;
	private final String startUnix;
	private final String timeDisplay;
	private final int icon;
	private final String title;
	private final String subtitle;
	private final String date;
	private final String thumbnailUrl;
	private final PresentationData presentationData;
	private final MeetingData meeting;
	private final String ceHours;
	private final String ceStartingText;
	private final String ceEndingText;
	private final String ceCreditColor;

	MeetingListItem(ListItemBuilder builder) {
		id = builder.id;
		presentation = builder.presentation;
		sessionHeader = builder.sessionHeader;
		startUnix = builder.startUnix;
		timeDisplay = builder.timeDisplay;
		icon = builder.icon;
		title = builder.title;
		subtitle = builder.subtitle;
		date = builder.date;
		thumbnailUrl = builder.thumbnailUrl;
		presentationData = builder.presentationData;
		meeting = builder.meeting;
		ceHours = builder.ceHours;
		ceStartingText = builder.ceStartingText;
		ceEndingText = builder.ceEndingText;
		ceCreditColor = builder.ceCreditColor;
	}

	/** The presentation id, or the meeting's local id as text. */
	public String getItemId() {
		return id;
	}

	/** A single presentation row (not a session header and not a meeting). */
	public boolean isPresentation() {
		return presentation && !sessionHeader;
	}

	/** A session header row, standing for the presentations of one session. */
	public boolean isSession() {
		return presentation && sessionHeader;
	}

	public String getStartUnix() {
		return startUnix;
	}

	public String getTimeDisplay() {
		return timeDisplay;
	}

	public int getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDate() {
		return date;
	}

	/** The key of the day filter: the row's day text. */
	public String getDayKey() {
		return date;
	}

	public String getImageUrl() {
		return thumbnailUrl;
	}

	public PresentationData getPresentation() {
		return presentationData;
	}

	public MeetingData getMeeting() {
		return meeting;
	}

	public String getLocation() {
		return meeting != null ? meeting.getLocation() : null;
	}

	public String getNotes() {
		return meeting != null ? meeting.getNotes() : null;
	}

	public String getCeHours() {
		return ceHours;
	}

	public String getCreditHours() {
		return ceHours;
	}

	/** The text before the credit hours. */
	public String getCreditLabel() {
		return ceStartingText;
	}

	/** The text after the credit hours. */
	public String getCreditSuffix() {
		return ceEndingText;
	}

	/** The color the credits line is shown in. */
	public String getCreditHeading() {
		return ceCreditColor;
	}

	@Override
	public int compareTo(MeetingListItem other) {
		return Long.compare(startSeconds(this), startSeconds(other));
	}

	private static long startSeconds(MeetingListItem item) {
		try {
			return Long.parseLong(item.startUnix);
		} catch (NumberFormatException | NullPointerException e) {
			return Long.MIN_VALUE;
		}
	}
}
