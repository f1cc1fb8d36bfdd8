/*
 * Loads, sections and opens the presenters of one event. loadItems queries the store through a
 * SessionState and filters the result with a PresenterFilter chosen by the account's speaker role.
 * It may then append a second set of notes or ARS matches. createAdapter stores the shown rows in
 * presenters, which the section and click methods read by index. A BrowseFilterList can replace
 * the query through setQuery, and because loadItems adds to that query without resetting it, the
 * tapped attribute narrows the next load.
 */
package browse;

import android.content.Context;
import android.os.Bundle;

import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterListAdapter;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import app.navigation.Navigation;
import app.session.SessionState;
import app.table.DefaultBannerController;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.presenters.PresenterFilter;

import sections.DataLoadListener;
import app.listing.LeadSection;
import sections.SectionFilter;

import java.util.ArrayList;
import java.util.List;

import app.access.AccessChecker;

/**
 * Lists the presenters of an event.
 */
public final class PresenterSearchList implements SectionFilter {

    /** The logged in account. */
    private final BoostRoleChecker account;

    /** The query used to load the presenters. */
    private SessionState queryBuilder;

    /** The event id of the conference. */
    protected String appEventId;

    /** The presenters displayed.. */
    private List presenters;

    /** Supplies the adapter builder for presenter rows. */
    private final PresenterListAdapter presenter;

    /** The sort filter passed on to the presentation search. */
    private String sortFilter;

    /**
     * Create a new instance of {@code PresenterSearchList} that will reveal
     * {@link PresenterData} objects.
     * @param presenter
     *        Supplies the adapter builder for presenter rows.
     * @param eventId
     *        The unique identifier for a conference.
     * @param account
     *        The logged in account.
     * @param sortFilter
     *        The sort filter passed on to the presentation search.
     */
    PresenterSearchList(final PresenterListAdapter presenter, final String eventId, final BoostRoleChecker account, final String sortFilter) {
        // Starts with its own empty query, which setQuery may later swap for a BrowseFilterList's
        // query.
        this.queryBuilder = new SessionState();
        this.appEventId = null;
        this.presenters = null;

        this.appEventId = eventId;
        this.presenter = presenter;
        this.account = account;
        this.sortFilter = sortFilter;
    }

    @Override
    public ArrayList loadItems(final CharSequence search, final PresenterDataStore dao, final boolean hasFavorites) {
        final BoostRoleChecker anonymousAccount = account;

        final PresenterFilter loader = new PresenterFilter(anonymousAccount.isBoostSpeaker());
        final DefaultBannerController controller = loader.getFilter(search);

        List notes = new ArrayList();

        // The query is not reset here, so labels set earlier, such as a state tapped in
        // BrowseFilterList, stay in force. The sort string built below is "presenterLastName
        // COLLATE NOCASE,presenterFirstName".
        queryBuilder.putLabel("appEventID", appEventId);
        queryBuilder.addItem(String.format("%s COLLATE NOCASE", "presenterLastName") + "," + "presenterFirstName");
        queryBuilder.putCode("presenterLastName", "");

        // The bookmarked label is removed when favorites are off, because it would otherwise
        // remain from a previous load on the same query.
        if (hasFavorites) {
            queryBuilder.putLabel("bookmarked", "1");
        } else {
            queryBuilder.getLabels().remove("bookmarked");
        }
        // presenters keeps only these primary matches. The extra notes or ARS matches are appended
        // only to the returned list.
        presenters = controller.filter(dao.query(queryBuilder), search);

        final String searchTerm = search != null ? search.toString() : null;

        // Notes and ARS speaker searches add a second set of matches.
        if (search != null && AppHelper.matchesNotesSearch(searchTerm)) {
            queryBuilder.putCode("notes", "");
            notes = controller.filter(dao.query(queryBuilder), search);
        } else if (search != null && AppHelper.isArsSearchTerm(searchTerm, anonymousAccount)) {
            queryBuilder.addFlag("isARSSpeaker");
            notes = controller.filter(dao.query(queryBuilder), search);
        }

        // Primary matches come first, so positions 0 to presenters.size() - 1 of the joined list
        // match the presenters field.
        int matchCount = presenters.size() + notes.size();
        ArrayList joined = new ArrayList(matchCount);
        joined.addAll(presenters);
        joined.addAll(notes);

        return joined;
    }

    @Override
    public ArrayList getLeadSections() {
        final ArrayList sections = new ArrayList();

        String lastInitial = "";
        String initial = "";

        // A section starts wherever the upper-cased first letter of the last name changes, so
        // ["Adams", "allen", "Baker"] gives ("A", 0) and ("B", 2). An empty last name throws.
        for (int i = 0; i < presenters.size(); i++) {
            initial = ((PresenterData) presenters.get(i)).getLn().substring(0, 1).toUpperCase();

            if (!lastInitial.equalsIgnoreCase(initial)) {
                sections.add(new LeadSection(initial, i));
                lastInitial = initial;
            }
        }

        return sections;
    }

    @Override
    public ArrayList getSections() {
        return new AccessChecker(7, presenters, new InitialExtractor(0)).buildSections();
    }

    @Override
    public void onItemClick(final Context context, final int index) {
        // With a sort filter, the tap opens a presentation search for that presenter and passes
        // the sort filter on. Without one, it opens the presenter's details.
        if (AppHelper.hasText(sortFilter)) {
            Bundle searchBundle = new Bundle();
            searchBundle.putString("presenterId", ((PresenterData) presenters.get(index)).getId());
            searchBundle.putInt("searchOption", 8);
            searchBundle.putString("sortFilter", sortFilter);
            Navigation.openPresentationSearchBundle(context, searchBundle);
        } else {
            Navigation.openPresenterDetails(context, ((PresenterData) presenters.get(index)).getId());
        }
    }

    @Override
    public boolean isPresenterList() {
        return true;
    }

    @Override
    public void setQuery(final SessionState queryBuilder) {
        this.queryBuilder = queryBuilder;
    }

    @Override
    public RecyclerRowAdapter createAdapter(final BaseRecyclerActivity context, final List data, final BaseRecyclerActivity listener) {
        // Replaces presenters with the shown rows, so tap and section positions follow the
        // adapter.
        this.presenters = data;

        final AdapterBuilder adapterBuilder = this.presenter.createAdapterBuilder();
        adapterBuilder.setItems(data);

        adapterBuilder.setItemClickListener(listener);

        return adapterBuilder.build(context);
    }

    @Override
    public void setListener(final DataLoadListener controller) {
    }

    @Override
    public void reset() {
        // Clears the current query, including one handed over by a BrowseFilterList.
        queryBuilder.reset();
    }

    @Override
    public boolean hasBookmark() {
        return true;
    }
}
