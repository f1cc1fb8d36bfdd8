/*
 * Builds a search for one event's records from values copied out of a GalnoMexQueryBuilder, and
 * runs it through the WhoManager on each getItems call. A single SessionState is reused by every
 * call, so getItems resets it first, then adds the event label, the returned fields, the optional
 * search tags and the sort order before querying.
 */
package galnomex;

import java.util.List;

import app.session.SessionState;
import app.util.AppHelper;
import com.velnevio.mydefaultpname.galnomex.WhoManager;
import y4.ItemsProvider;

public abstract class GalnoMexBaseQuery implements ItemsProvider {
	
	private SessionState query = new SessionState();

	private WhoManager galnomex;

	private String eventId;

	private CharSequence searchText;

	protected GalnoMexBaseQuery(GalnoMexQueryBuilder builder) {
		galnomex = builder.galnomex;
		eventId = builder.eventId;
		searchText = builder.searchText;
    }

	@Override
	public final List getItems() {
    	// Reset comes first because the same SessionState object carries over from any earlier
    	// call.
    	query.reset();
    	query.putLabel("appEventID", eventId);
    	query.addExtras("id",
    			"bookmarked", "firstName", "lastName",
    			"photo");
		// With empty or missing search text, no tags are added, and only the event label, extras
		// and page token are set.
		if (AppHelper.hasText(searchText)) {
			String searchTextStr = searchText.toString();
	    	query.putTag("firstName", searchTextStr);
	    	query.putTag("lastName", searchTextStr);	    	
	    	query.putTag("organization", searchTextStr);
	    	query.putTag("country", searchTextStr);
	    	query.putTag("specialty", searchTextStr);
		}
		query.setPageToken("lastName, firstName COLLATE NOCASE");
    	
		return galnomex.query(query);
    }
}
