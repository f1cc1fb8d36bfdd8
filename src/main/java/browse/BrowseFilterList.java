/*
 * Narrows a presenter list by one attribute chosen by type. It first lists the distinct states,
 * countries, organizations, cities or credentials of an event, then turns a tapped value into a
 * query for the wrapped PresenterSearchList. loadItems fills items from the data store, and
 * createAdapter replaces items with the rows shown. getLeadSections, getSections and onItemClick
 * all read items by position, so one of the first two must run before them. A single SessionState
 * is rebuilt on each load and each tap, and on a tap it is handed to the delegate, which then
 * becomes the activity's filter.
 */
package browse;

import android.content.Context;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerRowAdapter;

import app.session.SessionState;

import binders.CellStyle;
import sections.DataLoadListener;
import app.listing.LeadSection;
import sections.SectionFilter;

import java.util.ArrayList;
import java.util.List;

import app.access.AccessChecker;

/**
 * A refinement {@link SectionFilter}.
 */
public final class BrowseFilterList implements SectionFilter {
    /** Type constant for accessing list by state filter. */
    public static final int TYPE_STATE = 4;

    /** Type constant for accessing list by country filter. */
    public static final int TYPE_COUNTRY = 1;

    /** Type constant for accessing list by organization filter. */
    public static final int TYPE_ORGANIZATION = 3;

    /** Type constant for accessing list by city filter. */
    public static final int TYPE_CITY = 0;

    /** Type constant for accessing list by credential filter. */
    public static final int TYPE_CREDENTIALS = 2;

    /**
     * Set by setListener and cleared by reset. onItemClick casts it to
     * BrowsePresentationSpeakersActivity, so a tap needs a listener of that type to have been set.
     */
    private DataLoadListener activity;
    /**
     * Shared by loadItems and onItemClick. onItemClick hands this same instance to the delegate,
     * and PresenterSearchList.setQuery keeps the reference, so a later reset or load here also
     * changes the delegate's query.
     */
    SessionState queryBuilder;
    /**
     * Values for the current type, stored by loadItems or createAdapter. It is null until one of
     * them runs, so the section and click methods throw if called before that.
     */
    private List items;
    /**
     * One of the TYPE_ constants. Any other value is treated like TYPE_STATE in every switch
     * below.
     */
    public final int type;
    private final String eventId;
    /**
     * The presenter list that receives the tapped value as its query and is then set as the
     * activity's filter.
     */
    private final SectionFilter delegate;

    /**
     * items stays null here. The delegate gets its own separate SessionState when it is built, and
     * the two share one only after the first tap.
     */
    public BrowseFilterList(final PresenterSearchList delegate, final String eventId, final int type) {
        this.items = null;
        this.queryBuilder = new SessionState();
        this.type = type;
        this.eventId = eventId;
        this.delegate = delegate;
    }

    /**
     * Does nothing, because this filter builds its own query in loadItems and onItemClick. The
     * argument is not stored.
     */
    @Override
    public void setQuery(final SessionState queryBuilder) {
    }

    @Override
    public ArrayList loadItems(final CharSequence search, final PresenterDataStore dao, final boolean hasFavorites) {
        ArrayList list = null;

        // Each branch resets the query first, so an alias from an earlier search or a value from
        // an earlier tap does not carry over. It then scopes the query to the event with the
        // appEventID label. hasFavorites is not used by any branch.
        switch (type) {
            case TYPE_STATE:
            default:
                queryBuilder.reset();
                queryBuilder.putLabel("appEventID", eventId);
                // A null search lists every value of the event. A non-null search is passed as an
                // alias on the type's column.
                if (search != null) {
                    queryBuilder.putAlias("state", search.toString());
                }

                list = dao.queryStates(queryBuilder);
                // The loaded list is both returned and kept in items, so the later position-based
                // calls read the same values.
                this.items = list;

                break;
            case TYPE_COUNTRY:
                queryBuilder.reset();
                queryBuilder.putLabel("appEventID", eventId);
                if (search != null) {
                    queryBuilder.putAlias("country", search.toString());
                }

                list = (ArrayList) dao.queryCountries(queryBuilder);
                this.items = list;
                break;
            case TYPE_ORGANIZATION:
                queryBuilder.reset();
                queryBuilder.putLabel("appEventID", eventId);
                if (search != null) {
                    queryBuilder.putAlias("presenterOrganization", search.toString());
                }

                list = (ArrayList) dao.queryOrganizations(queryBuilder);
                this.items = list;
                break;
            case TYPE_CITY:
                queryBuilder.reset();
                queryBuilder.putLabel("appEventID", eventId);
                if (search != null) {
                    queryBuilder.putAlias("city", search.toString());
                }

                list = (ArrayList) dao.queryCities(queryBuilder);
                this.items = list;

                break;
            case TYPE_CREDENTIALS:
                queryBuilder.reset();
                queryBuilder.putLabel("appEventID", eventId);
                if (search != null) {
                    queryBuilder.putAlias("presenterCredentials", search.toString());
                }
                list = dao.queryCredentials(queryBuilder);
                this.items = list;

                break;
        }

        return list;
    }

    @Override
    public ArrayList getLeadSections() {
        ArrayList sections = null;
        String lastInitial = "";
        String initial = "";

        // Groups consecutive items by first character, comparing case-insensitively, so items must
        // be sorted to get one section per letter. For example, ["Canada", "chile", "Denmark"]
        // gives ("C", 0) and ("D", 2), while ["B", "A", "B"] gives three sections.
        switch (type) {
            // Country and credential initials keep the case of the first item in each run, so
            // ["canada", "Chile"] yields one section labelled "c".
            case TYPE_COUNTRY:
                sections = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    // An empty value throws StringIndexOutOfBoundsException, and a non-String item
                    // throws ClassCastException, in every branch.
                    initial = ((String) items.get(i)).substring(0, 1);

                    if (!lastInitial.equalsIgnoreCase(initial)) {
                        sections.add(new LeadSection(initial, i));
                        lastInitial = initial;
                    }
                }
                break;
            case TYPE_CREDENTIALS:
                sections = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    initial = ((String) items.get(i)).substring(0, 1);

                    if (!lastInitial.equalsIgnoreCase(initial)) {
                        sections.add(new LeadSection(initial, i));
                        lastInitial = initial;
                    }
                }
                break;
            case TYPE_STATE:
            case TYPE_CITY:
            case TYPE_ORGANIZATION:
            default:
                sections = new ArrayList();
                for (int i = 0; i < items.size(); i++) {
                    // The remaining types upper-case the initial, so the section label is a
                    // capital even when the run starts with a lower-case name.
                    initial = ((String) items.get(i)).substring(0, 1).toUpperCase();

                    if (!lastInitial.equalsIgnoreCase(initial)) {
                        sections.add(new LeadSection(initial, i));
                        lastInitial = initial;
                    }
                }

                break;
        }

        return sections;
    }

    @Override
    public ArrayList getSections() {
        ArrayList sections = null;

        // The extractor codes follow the same case rule as getLeadSections. Cities (1),
        // organizations (4) and states (5) are upper-cased, while countries (2) and credentials
        // (3) keep their case.
        switch (type) {
            case TYPE_CITY:
                sections = new AccessChecker(7, items, new InitialExtractor(1)).buildSections();
                break;
            case TYPE_COUNTRY:
                sections = new AccessChecker(7, items, new InitialExtractor(2)).buildSections();
                break;
            case TYPE_ORGANIZATION:
                sections = new AccessChecker(7, items, new InitialExtractor(4)).buildSections();
                break;
            case TYPE_CREDENTIALS:
                sections = new AccessChecker(7, items, new InitialExtractor(3)).buildSections();
                break;
            case TYPE_STATE:
            default:
                sections = new AccessChecker(7, items, new InitialExtractor(5)).buildSections();
                break;
        }

        return sections;
    }


    @Override
    public void onItemClick(final Context context, final int index) {
        String filterFormat = null;
        // Each branch puts only the tapped value into a reset query. States, countries,
        // credentials and unknown types use putLabel, while organizations and cities use putAlias.
        // The event id, sort order and bookmark label are added to this same object later by
        // PresenterSearchList.loadItems.
        switch (type) {
            case TYPE_STATE:
                filterFormat = "state";

                // Update the filter
                final String state = (String) items.get(index);
                queryBuilder.reset();
                queryBuilder.putLabel(filterFormat, state);
                // The delegate now holds this filter's own queryBuilder instance.
                delegate.setQuery(queryBuilder);

                // Set the new filter in the list.
                final BrowsePresentationSpeakersActivity listPref = (BrowsePresentationSpeakersActivity) activity;
                // Throws ClassCastException if the listener is not a
                // BrowsePresentationSpeakersActivity, and NullPointerException if reset ran after
                // the last setListener.
                listPref.setFilter(delegate);
                break;

            case TYPE_COUNTRY:
                filterFormat = "country";

                // Update the filter
                final String country = (String) items.get(index);
                queryBuilder.reset();
                queryBuilder.putLabel(filterFormat, country);
                delegate.setQuery(queryBuilder);

                // Set the new filter in the list.
                ((BrowsePresentationSpeakersActivity) activity).setFilter(delegate);
                break;
            case TYPE_ORGANIZATION:
                filterFormat = "presenterOrganization";

                // Update the filter
                final String organization = (String) items.get(index);
                queryBuilder.reset();
                queryBuilder.putAlias(filterFormat, organization);
                delegate.setQuery(queryBuilder);

                // Set the new filter in the list.
                ((BrowsePresentationSpeakersActivity) activity).setFilter(delegate);
                break;
            case TYPE_CITY:
                filterFormat = "city";

                // Update the filter
                final String city = (String) items.get(index);
                queryBuilder.reset();
                queryBuilder.putAlias(filterFormat, city);
                delegate.setQuery(queryBuilder);

                // Set the new filter in the list.
                ((BrowsePresentationSpeakersActivity) activity).setFilter(delegate);
                break;
            case TYPE_CREDENTIALS:
                filterFormat = "presenterCredentials";

                // Update the filter
                final String credentials = (String) items.get(index);
                queryBuilder.reset();
                queryBuilder.putLabel(filterFormat, credentials);
                delegate.setQuery(queryBuilder);

                // Set the new filter in the list.
                ((BrowsePresentationSpeakersActivity) activity).setFilter(delegate);
                break;
            default:
                filterFormat = "state";

                // Update the filter
                final String output = (String) items.get(index);
                queryBuilder.reset();
                queryBuilder.putLabel(filterFormat, output);
                delegate.setQuery(queryBuilder);

                // Set the new filter in the list.
                ((BrowsePresentationSpeakersActivity) activity).setFilter(delegate);
                break;
        }

    }

    @Override
    public RecyclerRowAdapter createAdapter(final BaseRecyclerActivity context, final List data, final BaseRecyclerActivity listener) {
        RecyclerRowAdapter presenter = null;

        // Every branch builds the same adapter. items becomes data so click positions line up with
        // the rows, titles are bound by a new CellStyle, and each row uses recycler_title_row with
        // listener as its click handler.
        switch (type) {
            case TYPE_CITY:
                items = data;
                final CellStyle title = new CellStyle();

                final AdapterBuilder adapterBuilder = new AdapterBuilder();
                adapterBuilder.setItems(data);
                adapterBuilder.setTitleBinder(title);
                adapterBuilder.setLayoutRes(R.layout.recycler_title_row);

                adapterBuilder.setItemClickListener(listener);
                presenter = adapterBuilder.build(context);
                break;
            case TYPE_STATE:
            case TYPE_COUNTRY:
            case TYPE_ORGANIZATION:
                items = data;
                final CellStyle t = new CellStyle();

                final AdapterBuilder a = new AdapterBuilder();
                a.setItems(data);
                a.setTitleBinder(t);
                a.setLayoutRes(R.layout.recycler_title_row);

                a.setItemClickListener(listener);
                presenter = a.build(context);
                break;
            case TYPE_CREDENTIALS:
                items = data;
                final CellStyle title2 = new CellStyle();

                final AdapterBuilder adapterBuilder2 = new AdapterBuilder();
                adapterBuilder2.setItems(data);
                adapterBuilder2.setTitleBinder(title2);
                adapterBuilder2.setLayoutRes(R.layout.recycler_title_row);

                adapterBuilder2.setItemClickListener(listener);
                presenter = adapterBuilder2.build(context);
                break;
            default:
                items = data;
                final CellStyle t1 = new CellStyle();

                final AdapterBuilder a1 = new AdapterBuilder();
                a1.setItems(data);
                a1.setTitleBinder(t1);
                a1.setLayoutRes(R.layout.recycler_title_row);

                a1.setItemClickListener(listener);
                presenter = a1.build(context);
                break;
        }

        return presenter;
    }

    @Override
    public void setListener(final DataLoadListener controller) {
        // Must be called before any onItemClick, which casts this value.
        this.activity = controller;
    }

    @Override
    public void reset() {
        // Clears the shared query, which the delegate may also hold, and drops the listener.
        queryBuilder.reset();
        activity = null;
    }

    @Override
    public boolean hasBookmark() {
        // PresenterSearchList returns true here, whereas these attribute lists ignore hasFavorites
        // in loadItems.
        return false;
    }

    @Override
    public boolean isPresenterList() {
        // Reports that the rows are attribute values rather than presenters, unlike
        // PresenterSearchList.
        return false;
    }
}
