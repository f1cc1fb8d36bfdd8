package com.velnevio.mydefaultpname.presentations;

import android.text.format.Formatter;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import app.items.ConferenceItemBase;
import app.util.AppHelper;

/**
 * Holds a {@link PresentationData} as a row of the search and content lists: its number and
 * title, date, time and room, slide thumbnail and the size of its downloaded files. The layout
 * flags choose which of these the row shows.
 */
public final class PresentationListItem extends ConferenceItemBase {
	private Presentation presentation;

	public PresentationListItem(PresentationData presentation, Conference conference,
			int layoutFlags) {
		super(layoutFlags, conference);
		this.presentation = new Presentation(presentation, conference);
	}

	/**
	 * Removes the presentation's downloaded slide images, original and updated, for every
	 * speaker.
	 */
	public void deleteFiles() {
		presentation.deleteDownloads();
	}

	/**
	 * Flag 1024 or 2048 puts the presentation number before the title, as "(12) Title"; a
	 * presentation without a number shows the title alone.
	 */
	@Override
	public String getTitle() {
		String title = presentation.getTitle();

		if ((hasFlag(1024) || hasFlag(2048)) && AppHelper.hasText(presentation.getNumber())) {
			title = "(" + presentation.getNumber() + ") " + title;
		}

		return title;
	}

	/**
	 * Flag 1 shows the presentation number above the title instead.
	 */
	@Override
	public boolean hasPretitle() {
		return hasFlag(1) && AppHelper.hasText(presentation.getNumber());
	}

	@Override
	public String getPretitle() {
		return presentation.getNumber();
	}

	/**
	 * Flag 8388608 shows the date and the times, as "June 3, 2024 9:00 AM - 10:00 AM".
	 */
	@Override
	public boolean hasSubhead() {
		return hasFlag(8388608) && AppHelper.hasText(presentation.getDate());
	}

	@Override
	public String getSubhead() {
		return presentation.getDate() + " " + getTimeText();
	}

	/**
	 * Flag 4194304 shows the room.
	 */
	@Override
	public boolean hasSecondSubhead() {
		return hasFlag(4194304) && AppHelper.hasText(presentation.getRoom());
	}

	@Override
	public String getSecondSubhead() {
		return presentation.getRoom();
	}

	@Override
	public String getTimeText() {
		return presentation.getStartTime() + " - " + presentation.getEndTime();
	}

	@Override
	public CharSequence getDescription() {
		return presentation.getAbstract();
	}

	/**
	 * Flag 1073741824 shows the size of the downloaded files, as counted by
	 * {@link Presentation#calculateDownloadedFiles()}.
	 */
	@Override
	public boolean hasFileSize() {
		return hasFlag(1073741824);
	}

	@Override
	public String getFileSize() {
		return Formatter.formatFileSize(EventScribeApplication.getInstance(), presentation.getFilesize());
	}

	@Override
	public boolean hasIcon() {
		return presentation.bmpExists();
	}

	@Override
	public String getIconUrl() {
		return presentation.getThumbnailURL();
	}

	@Override
	public boolean isBookmarked() {
		return presentation.isBookmarked();
	}

	@Override
	public boolean hasAudio() {
		return presentation.hasAudio(false, presentation.getPresentationData());
	}

	@Override
	public boolean isPresentation() {
		return true;
	}

	@Override
	public boolean showsAbstract() {
		return true;
	}

	@Override
	public boolean showsPresenter() {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return !hasFlag(536870912);
	}

	@Override
	public boolean isHighlighted() {
		return hasFlag(268435456);
	}
}
