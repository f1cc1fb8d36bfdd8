package app.browse;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.base.BaseSearchActivity;

import java.util.List;

import app.session.AppUserRepository;
import app.session.SessionState;

/**
 * One list a browse/search screen can show, such as the attendees by name or the values of one
 * attendee field. The screen asks it for results and an adapter, passes row taps to it, and is
 * told through its callback when a tap opens another list (for example the attendees of one
 * city), which the screen then shows in its place.
 */
public interface AccountRecord {

	/** Forgets the current query and callback. */
	void clear();

	/** True for a list of items (a level the screen can step back from), false for a category list. */
	boolean isDetailList();

	/** Sets the query the results are read with. */
	void setQuery(SessionState query);

	/** Handles a tap on the row at position: opens the item, or another list through the callback. */
	void onItemClick(Context context, int position);

	/** Reads the rows matching the search text, only bookmarked ones when bookmarkedOnly is set. */
	List fetchResults(CharSequence filterText, AppUserRepository repository, boolean bookmarkedOnly);

	/** True when the list offers a bookmark filter. */
	boolean hasBookmark();

	/** The adapter showing the rows of the last fetchResults call. */
	ListAdapter createAdapter(BaseSearchActivity context);

	String getTitle();

	/** Sets the screen told when a tap opens another list. */
	void setCallback(AnswerClickListener callback);
}
