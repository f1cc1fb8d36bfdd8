/*
 * Builds and runs an attendee search for one event. fetchResults writes bookmark, text-filter,
 * event, sort and share-status settings into a SessionState that persists between calls, queries
 * the repository, sorts the result and keeps it. createAdapter wraps that kept list, and
 * onItemClick reads items back from that adapter to open a user's details. Because the query
 * outlives each fetch, every fetch adds or removes its own keys, clear() resets it and drops the
 * callback, and appEventId is written as given, so set it with setAppEventId before fetching.
 */
package attendee.list;

import android.content.Context;
import android.widget.ListAdapter;

import app.session.SessionState;
import app.util.AppHelper;
import app.navigation.Navigation;
import app.launcher.ActivityLauncher;
import image.display.ImageConfig;

import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserComparator;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;
import com.velnevio.mydefaultpname.appusers.AttendeeAdapter;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;

import app.browse.AccountRecord;
import app.browse.AnswerClickListener;

import searchfactory.SearchListFactory;

import slides.ui.ColumnCounter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AttendeeList implements AccountRecord {

	protected Conference conference = null;
    protected SearchListFactory eventSession;
    protected boolean bookmarkOnly;
	protected String appEventId = null;
	ColumnCounter adapter = null;
	AnswerClickListener listener = null;
	/**
	 * Shared across fetches and replaceable through setQuery; fetchResults changes it in place, so
	 * a query handed in through setQuery is changed too.
	 */
	SessionState query = new SessionState();

	/**
	 * Variable to hold the active attendees
	 */
	private List attendees = null;

	// Cache options
	private ImageConfig imageOptions = ActivityLauncher.createImageConfig(true, true);

    /**
     * Decides in fetchResults whether results are limited to shared users.
     */
    private final BoostRoleChecker userAccount;

    public AttendeeList(SearchListFactory eventSession, Conference conference, boolean bookmarkOnly, BoostRoleChecker userAccount) {
        this.eventSession = eventSession;
        this.conference = conference;
        this.bookmarkOnly = bookmarkOnly;
        this.userAccount = userAccount;
    }

	@Override
    public final String getTitle() {
		throw new NullPointerException();
	}

	@Override
	public final void clear() {
		query.reset();
		listener = null;
	}

	@Override
	public boolean hasBookmark() {
		// A list created as bookmark-only reports no bookmark toggle.
		return !bookmarkOnly;
	}

	public final void setAppEventId(String theAppEventId) {
		appEventId = theAppEventId;
	}

	@Override
	public final void setQuery(SessionState query) {
		this.query = query;
	}

	@Override
	public void onItemClick(Context context, int position) {
		// adapter is assigned only in createAdapter, so a click before that throws; position
		// indexes the list the adapter wraps.
		Navigation.openAppUserDetails(context, ((AppUser) adapter.getItem(position)));
	}

	@Override
	public ListAdapter createAdapter(BaseSearchActivity activity) {
		// Wraps the list from the last fetchResults call; before any it receives null.
		return adapter = new AttendeeAdapter(activity, attendees, imageOptions, conference);
	}

	@Override
	public final void setCallback(AnswerClickListener adjustedDestination) {
		this.listener = adjustedDestination;
	}

	@Override
	public List fetchResults(CharSequence constraint, app.session.AppUserRepository db, boolean onlyBookmarked) {

		/**
		 * Deal with the bookmarkedonly attendeelist
		 */
		if (onlyBookmarked || bookmarkOnly) {
			// Either flag adds the filter; otherwise the key is removed so a label from an earlier
			// bookmarked fetch does not stay in the reused query.
			query.putLabel("bookmarked", "1");
		} else {
			query.getLabels().remove("bookmarked");
		}

		/**
		 * Builds the actual query or removes part of it if the filter is
		 * empty/null
		 */
		if (AppHelper.hasText(constraint)) {
			String key = constraint.toString();
			// The same text goes under six fields; how these tags combine is decided by
			// SessionState and the repository.
			query.putTag("firstName", key);
			query.putTag("lastName", key);
			query.putTag("organization", key);
			query.putTag("city", key);
			query.putTag("state", key);
			query.putTag("country", key);
		} else {
			// Removing the six tags clears a text filter left by an earlier non-empty search.
			HashMap tags = query.getTags();
			tags.remove("firstName");
			tags.remove("lastName");
			tags.remove("organization");
			tags.remove("city");
			tags.remove("state");
			tags.remove("country");

		}

		// Set the event label
		query.putLabel("appEventID", appEventId);

		// Sort by last name, then first name
		query.setPageToken(String.format("%s COLLATE NOCASE", "lastName") + ", " + String.format("%s COLLATE NOCASE", "firstName"));
		query.putCode("lastName", "");
		query.putCode("firstName", "");

		// Only shared users unless the account is a boost user
		if (!userAccount.isBoostAppUser()) {
			// Non-boost accounts see only attendees with shareStatus 1; for a boost account the
			// key is neither added nor removed here.
			query.putLabel("shareStatus", "1");
		}

		// The cast requires the repository passed in to be the appusers subtype.
		attendees = ((AppUserRepository) db).query(query);
		// The result is sorted again in memory after the database ordering, and this sorted list
		// is what createAdapter wraps.
		Collections.sort(attendees, new AppUserComparator(0));

		return attendees;
	}

	@Override
	public boolean isDetailList() {
		return true;
	}
}
