/*
 * Builds an attendee search for one event on each getItems call and runs it through the
 * BookmarkStore. The single SessionState is reused, so it is reset first, then given the event
 * label, the returned fields, up to eight search tags, a case-insensitive last-name sort and three
 * putCode entries.
 */
package search.query;

import java.util.List;

import app.session.SessionState;
import app.util.AppHelper;
import app.attendees.BookmarkStore;
import y4.ItemsProvider;

/**
 * Base query for searching attendees
 */
public abstract class BaseQuery implements ItemsProvider {

	private SessionState query = new SessionState();

	private BookmarkStore event;

	private String eventId;

	private CharSequence searchText;

	protected BaseQuery(QueryBuilder2 builder) {
		event = builder.event;
		eventId = builder.eventId;
		searchText = builder.searchText;
	}

	@Override
	public final List getItems() {
		query.reset();
		query.putLabel("appEventID", eventId);
		query.addExtras("attendeeID", "firstName", "lastName", "company",
				"bookmarked");

		// Tags are added only when the search text is non-empty; otherwise only the label, extras,
		// sort and codes apply.
		if (AppHelper.hasText(searchText)) {
			String searchTextStr = searchText.toString();
			query.putTag("lastName", searchTextStr);
			query.putTag("firstName", searchTextStr);
			query.putTag("company", searchTextStr);
			query.putTag("twitter", searchTextStr);
			query.putTag("city", searchTextStr);
			query.putTag("state", searchTextStr);
			query.putTag("country", searchTextStr);
			query.putTag("expertizeArea", searchTextStr);
		}

		query.setPageToken(String.format("%s COLLATE NOCASE", "lastName"));
		// The putCode entries are added on every call, whether or not search text was given.
		query.putCode("lastName", "");
		query.putCode("firstName", "");
		query.putCode("status", "Deleted");

		return event.query(query);
	}

}
