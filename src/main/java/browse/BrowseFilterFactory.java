package browse;

import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.presenters.PresenterListAdapter;
import com.velnevio.mydefaultpname.reporting.ReportingException;

import sections.SectionFilter;

public final class BrowseFilterFactory {
    /** Supplies the adapter builder for presenter rows. */
    private PresenterListAdapter presenter;

    /** The logged in account. */
    private final BoostRoleChecker account;

    /** The sort filter passed on to the presentation search. */
    private String sortFilter;

    /**
     * Create a new instance of {@code BrowseFilterFactory}.
     * @param presenter
     *        Supplies the adapter builder for presenter rows.
     * @param account
     *        The logged in account.
     * @param sortFilter
     *        The sort filter passed on to the presentation search.
     */
    public BrowseFilterFactory(final PresenterListAdapter presenter, final BoostRoleChecker account, final String sortFilter) {
        this.presenter = presenter;
        this.account = account;
        this.sortFilter = sortFilter;
    }

    /**
     * Create a {@link SectionFilter} depending upon
     * the passed in {@code filter}.
     * @param filter
     *        The browse speaker filter.
     * @param eventId
     *        The event id of the conference.
     * @return The filter, or {@code null} if {@code filter} is unknown.
     */
    public SectionFilter createFilter(final String filter, final String eventId) {
        // The presenter list is built on every call, both as the result for "0" and as the
        // delegate that a refinement list hands its query to.
        PresenterSearchList presenterList = new PresenterSearchList(presenter, eventId, account, sortFilter);
        SectionFilter filterList = presenterList;

        // Filter codes map as "0" presenters, "1" country, "2" state, "4" city, "8" organization,
        // "16" credentials; a null filter throws in the string switch.
        switch (filter) {
            case "0":
                break;
            case "2" :
                filterList = new BrowseFilterList(presenterList, eventId, BrowseFilterList.TYPE_STATE);
                break;
            case "1" :
                filterList = new BrowseFilterList(presenterList, eventId, BrowseFilterList.TYPE_COUNTRY);
                break;
            case "8" :
                filterList = new BrowseFilterList(presenterList, eventId, BrowseFilterList.TYPE_ORGANIZATION);
                break;
            case "4" :
                filterList = new BrowseFilterList(presenterList, eventId, BrowseFilterList.TYPE_CITY);
                break;
            case "16" :
                filterList = new BrowseFilterList(presenterList, eventId, BrowseFilterList.TYPE_CREDENTIALS);
                break;
            default:
                // The exception is built but never thrown, so an unknown code yields only the null
                // return.
                new ReportingException("Browse Speakers Filter does not exist: " + filter);
                filterList = null;
        }

        return filterList;
    }
}
