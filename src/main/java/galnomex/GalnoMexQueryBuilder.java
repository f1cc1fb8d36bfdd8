/*
 * Collects the manager, event id and search text in package-private fields that the
 * GalnoMexBaseQuery constructor copies. Set these before build, because a query that was already
 * built keeps the values it copied.
 */
package galnomex;

import com.velnevio.mydefaultpname.galnomex.WhoManager;

public final class GalnoMexQueryBuilder {

	CharSequence searchText;

	WhoManager galnomex;

	String eventId;

	public final void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public final void setGalnomex(WhoManager galnomex) {
		this.galnomex = galnomex;
	}

	public final void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public final GalnoMexBaseQuery build() {
		return new GalnoMexDefaultQuery(this);
	}

}
