/*
 * Lists the attendees of one event and opens an attendee's details when a row is tapped; it is
 * also the base of the field-value lists. fetchResults builds the shared query from the bookmark
 * flag, search text and event id, then stores the sorted rows. createAdapter wraps those rows, and
 * onItemClick reads them back by position. setEventId should run before fetchResults, or the
 * appEventID label is null.
 */
package app.attendee;

import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.appusers.AppUserComparator;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDetailsActivity;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;

import adapters.AttendeeRowAdapter;

import image.display.ImageCacheRegistry;
import image.display.ImageConfig;

import app.launcher.ActivityLauncher;

import app.browse.AccountRecord;
import app.browse.AnswerClickListener;

import app.session.AppUserRepository;
import app.session.SessionState;

import store.AttendeeLoader;
import app.attendees.BookmarkStore;

import slides.ui.ColumnCounter;

import app.util.AppHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AttendeeListBase implements AccountRecord {
    protected String eventId = null;
    protected Conference conference = null;
    ColumnCounter listAdapter = null;
    AnswerClickListener callback = null;
    /**
     * Mutable query reused by every fetch. setQuery keeps the caller's object itself, so later
     * fetches change that object too.
     */
    SessionState query = new SessionState();
    /**
     * Rows from the last fetchResults call. createAdapter shows this list, so it is null until a
     * fetch has run.
     */
    private List results = null;
    private ImageConfig imageLoader = ActivityLauncher.createImageConfig(true, true);
    private AttendeeLoader attendeeLoader = null;

    public AttendeeListBase(Conference conference) {
        // flag handed to the loader when attendee organisations are shown
        int flag = 0;
        if (conference.getConfig().showAttendeeOrg()) {
            flag = 1073741824;
        }
        this.attendeeLoader = new AttendeeLoader(flag, conference);
    }

    @Override
    public final void clear() {
        // Empties the query and drops the callback, so anything that calls openSource later needs
        // setCallback again first.
        this.query.reset();
        this.callback = null;
    }

    @Override
    public boolean isDetailList() {
        return true;
    }

    @Override
    public final void setQuery(SessionState sessionState) {
        this.query = sessionState;
    }

    @Override
    public void onItemClick(Context context, int position) {
        // Rows here are AttendeeData. putExtra only accepts it because it is Parcelable or
        // Serializable.
        Object item = this.listAdapter.getItem(position);
        AttendeeData attendeeData = (AttendeeData) item;
        Intent intent = new Intent(context, AttendeeDetailsActivity.class);
        intent.putExtra("attendeeData", attendeeData);
        context.startActivity(intent);
    }

    @Override
    public List fetchResults(CharSequence filterText, AppUserRepository appUserRepository, boolean filtered) {
        // Both branches matter because the query persists between calls. Without the removals, a
        // bookmark filter or search text from the previous call would still apply.
        if (filtered) {
            query.putLabel("bookmarked", "1");
        } else {
            query.getLabels().remove("bookmarked");
        }
        if (AppHelper.hasText(filterText)) {
            String filterStr = filterText.toString();
            SessionState queryTags = this.query;
            // The same text is tagged on all six fields; for example, "smi" goes on firstName
            // through country alike.
            queryTags.putTag("firstName", filterStr);
            queryTags.putTag("lastName", filterStr);
            queryTags.putTag("company", filterStr);
            queryTags.putTag("city", filterStr);
            queryTags.putTag("state", filterStr);
            queryTags.putTag("country", filterStr);
        } else {
            HashMap queryTags = this.query.getTags();
            queryTags.remove("firstName");
            queryTags.remove("lastName");
            queryTags.remove("company");
            queryTags.remove("city");
            queryTags.remove("state");
            queryTags.remove("country");
        }
        SessionState queryItem = this.query;
        queryItem.putLabel("appEventID", this.eventId);
        queryItem.setPageToken(String.format("%s COLLATE NOCASE", "lastName"));
        queryItem.putCode("lastName", "");
        queryItem.putCode("firstName", "");
        queryItem.putCode("status", "Deleted");
        // The database sorts by last name, but the list is then re-sorted in memory with
        // AppUserComparator(1), which sets the final order. findAll must return a mutable list.
        this.results = ((BookmarkStore) appUserRepository).query(this.query);
        Collections.sort(this.results, new AppUserComparator(1));
        return this.results;
    }

    @Override
    public boolean hasBookmark() {
        return true;
    }

    @Override
    public ListAdapter createAdapter(BaseSearchActivity context) {
        // Uses the results from the last fetchResults and the loader built in the constructor. The
        // adapter is kept so onItemClick can find rows by position.
        this.listAdapter = new AttendeeRowAdapter(context, R.layout.universal_attendee_row, this.results, this.attendeeLoader, ImageCacheRegistry.getOrCreate(0), this.imageLoader);
        return this.listAdapter;
    }

    @Override
    public final String getTitle() {
        throw null;
    }

    @Override
    public final void setCallback(AnswerClickListener callback) {
        this.callback = callback;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
