/*
 * Adapts one PosterData to a list row. Header, title and number text are picked from poster fields
 * by the layout flag bits kept in the base class, and the first matching flag in each method wins.
 * toggleBookmark flips the bookmark, saves it, stores a SyncData record and then starts a sync
 * with that record.
 */
package com.velnevio.mydefaultpname.posters;

import android.text.format.Formatter;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import app.items.ConferenceItemBase;
import app.navigation.Navigation;
import app.session.AppUserRepository;
import app.util.AppHelper;

/**
 * Holds a {@link PosterData} and associates with a layout that contains labels
 * for the poster's information.
 */
public final class PosterListItem extends ConferenceItemBase {
	/**
	 * The poster shown by this row. toggleBookmark changes it in place.
	 */
	private PosterData poster;

	public PosterListItem(PosterData poster, Conference conference,
			int layoutFlags) {
		super(layoutFlags, conference);
		this.poster = poster;
	}

	@Override
	public void toggleBookmark() {
		// Refreshing first means the flip is based on the stored state and not on a copy that may
		// be out of date.
		AppUserRepository<PosterData> repo = new PosterRepository(EventScribeApplication.getInstance());
		// Fetch the bookmark status in case it changed.
		repo.prepareUpdate(poster);

		// Toggle bookmark.
		if (AppHelper.isTrueValue(poster.getBookmarked())) {
			poster.toggleBookmark(conference.getAccount(), false);
		} else {
			poster.toggleBookmark(conference.getAccount(), true);
		}
		// The sync payload is built from this same toggled object, so it carries the new bookmark
		// state.
		repo.save(poster);

		SyncDataDao sdao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
		SyncData data = new SyncData();
		// The sync record is keyed by poster id and tagged with the type string "PosterData".
		data.setDataId(poster.getPosterID());
		data.setDataType("PosterData");
		data.setPostData(poster.getSyncPostData(conference.getAccount()));
		sdao.insertSyncData(data);
		Navigation.startSync(EventScribeApplication.getInstance(), data, null, null);
	}

	public boolean removeDownloads() {
		// The downloads are picked by the conference config and the account's poster quality, and
		// the poster's own delete result is passed back.
		return poster.deleteDownloads(conference.getConfig(), conference.getAccount().getPosterQuality());
	}

	@Override
	public String getFileSize() {
		return Formatter.formatFileSize(EventScribeApplication.getInstance(), poster.getFilesize());
	}

	@Override
	public String getHeader() {
		String leadingLetter = null;

		// Only the first set flag in this chain counts, and null comes back when none match. With
		// flag 16, a poster with no presenter last name also gives null.
		if (hasFlag(16)) {
			if (AppHelper.hasText(poster.getPosterPresenterLastname())) {
				String name = poster.getPosterPresenterLastname();
				// The first character is kept as it is, without the upper-casing the flag 4 branch
				// does.
				leadingLetter = name.substring(0, 1);
			}
		} else if (hasFlag(2)) {
			leadingLetter = poster.getPosterDate() + " "
					+ poster.getStartTime();
		} else if (hasFlag(4)) {
			// An empty or missing titleSorting is grouped under "@".
			String sorting = poster.getPosterTitleSorting();
			String letter = AppHelper.hasText(sorting)
					? sorting.substring(0, 1).toUpperCase() : "@";
			// For example, "apple" becomes "A" and is kept, while "3D" becomes "3", which falls
			// outside A–Z, so it becomes "@".
			if (letter.charAt(0) <= 'Z' && letter.charAt(0) >= 'A') {
				leadingLetter = letter;
			} else {
				leadingLetter = "@";
			}
		} else if (hasFlag(8)) {
			leadingLetter = poster.getPosterTrack();
		} else if (hasFlag(32)) {
			leadingLetter = poster.getStartTime() + " - "
					+ poster.getEndTime();

			// Only when both the start time and the end time are empty does the header come out as
			// just the separator, and it is then grouped under "@".
			if (" - ".equals(leadingLetter)) {
				leadingLetter = "@";
			}
		}

		return leadingLetter;
	}

	@Override
	public String getIconUrl() {
		String res = EventScribeApplication.getInstance().getResources()
				.getString(R.string.thumbnail_poster_size);
		return poster.getThumbnailURL(res);
	}

	@Override
	public String getTitle() {
		String title = "";

		// Separate poster number from title when needed.
		if (hasFlag(32768)) {
			if (AppHelper.hasText(poster.getPosterNumber())) {
				title = "(" + poster.getPosterNumber() + ") "
						+ poster.getPosterTitle();
			} else {
				title = poster.getPosterTitle();
			}
		} else if (hasFlag(2048)) {
			title = poster.getPosterPresenterLastname() + ", " + poster.getPosterPresenterFirstName();
		} else {
			title = poster.getPosterTitle();
		}

		return title;
	}

	@Override
	public boolean isBookmarked() {
		return AppHelper.isTrueValue(poster.getBookmarked());
	}

	@Override
	public int getIconVisibility() {
		if (poster.bmpExists()) {
			return View.VISIBLE;
		}

		return View.GONE;
	}

	@Override
	public CharSequence getNumberText() {
		if (AppHelper.hasText(poster.getNumber())) {
			return poster.getNumber();
		}
		return "";
	}

	@Override
	public boolean hasAudio() {
		return poster.hasAudio();
	}

	@Override
	public boolean isEnabled() {
		// Setting this flag disables the row. Every other flag combination leaves it enabled.
		return !hasFlag(536870912);
	}

	@Override
	public boolean isHighlighted() {
		return hasFlag(268435456);
	}

	@Override
	public boolean hasIcon() {
		return poster.bmpExists();
	}

	@Override
	public boolean hasAudioOrNumber() {
		// Both conditions must hold: the flag must be set, and the poster must have a number or
		// audio.
		return hasFlag(134217728)
				&& (AppHelper.hasText(poster.getNumber()) || poster.hasAudio());
	}
}
