package sections;

import android.content.Context;

import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import java.util.ArrayList;
import java.util.List;

import app.session.SessionState;

/**
 * One level of the browse-speakers screen (a list of filter values, or the speakers matching the
 * chosen value): loads its items, gives the side index and header sections, builds the row adapter
 * and handles a tap on a row.
 */
public interface SectionFilter {

	void setQuery(SessionState query);

	ArrayList loadItems(CharSequence search, PresenterDataStore dao, boolean hasFavorites);

	/** The side-index entries (first letter and its position). */
	ArrayList getLeadSections();

	/** The list's header sections. */
	ArrayList getSections();

	void onItemClick(Context context, int index);

	RecyclerRowAdapter createAdapter(BaseRecyclerActivity context, List data, BaseRecyclerActivity listener);

	void setListener(DataLoadListener listener);

	void reset();

	boolean hasBookmark();

	/** Whether this level lists speakers (a sub level that goes back to the filter values). */
	boolean isPresenterList();
}
