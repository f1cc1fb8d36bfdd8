/*
 * Collects the store, event id and search text that the BaseQuery constructor copies. Set these
 * before build, since a built query keeps its copies.
 */
package search.query;

import app.attendees.BookmarkStore;

public final class QueryBuilder2 {
	CharSequence searchText;
	BookmarkStore event;
	String eventId;

	public final void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public final void setEvent(BookmarkStore event) {
		this.event = event;
	}

	public final void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public final BaseQuery build() {
		return new DefaultQuery(this);
	}
}
