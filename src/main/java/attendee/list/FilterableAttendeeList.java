/*
 * Turns the attendee search into a list of field values and opens a filtered attendee list when
 * one is picked. type chooses the field: 0 is city, 1 is country, 2 is organization and any other
 * value is state. fetchResults resets the inherited query, builds a query for that field, collects
 * the field from each returned user into filterValues and sorts it with the default-locale
 * Collator. createAdapter shows those strings, and onItemClick reads the clicked string back from
 * that adapter, creates a list through eventSession and hands it to the listener. For this reason
 * fetchResults, createAdapter and setCallback must all run before a click.
 */
package attendee.list;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.BoostRoleChecker;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;

import app.session.SessionState;

import app.browse.AccountRecord;

import searchfactory.SearchListFactory;

import slides.ui.SectionedPresenterAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FilterableAttendeeList extends AttendeeList {
    /**
     * Variable to hold the filter values
     */
    private ArrayList filterValues = null;

    /**
     * Fixed at construction; it selects the branch taken in onItemClick and fetchResults.
     */
    public final int type;

    @Override
    public final void onItemClick(Context context, int position) {
        switch (type) {
            case 0:
                // The item is a String because createAdapter wraps filterValues.
                String str = (String) adapter.getItem(position);
                AccountRecord newList = eventSession.create("0");
                // For city, country and state the inherited query object itself is reset, so the
                // event and bookmark labels are dropped, and then passed on with only the field
                // label.
                query.reset();
                query.putLabel("city", str);
                newList.setQuery(query);
                // The listener must be set through setCallback before a click, because clear()
                // clears it.
                listener.openSource(newList);
                break;
            case 1:
                String str2 = (String) adapter.getItem(position);
                AccountRecord newList2 = eventSession.create("0");
                query.reset();
                query.putLabel("country", str2);
                newList2.setQuery(query);
                listener.openSource(newList2);
                break;
            case 2:
                String str3 = (String) adapter.getItem(position);
                AccountRecord newList3 = eventSession.create("0");
                // Organization builds a fresh SessionState instead, which leaves this list's query
                // untouched.
                SessionState newQuery = new SessionState();
                newQuery.putLabel("organization", str3);
                newList3.setQuery(newQuery);
                listener.openSource(newList3);
                break;
            default:
                String str4 = (String) adapter.getItem(position);
                AccountRecord newList4 = eventSession.create("0");
                query.reset();
                query.putLabel("state", str4);
                newList4.setQuery(query);
                listener.openSource(newList4);
                break;
        }
    }

    @Override
    public final List fetchResults(CharSequence constraint, app.session.AppUserRepository appUserRepository, boolean onlyBookmarked) {
        // The empty string used for the state codes below, matching the "" literals in the other
        // branches.
        String str = "";
        // query2 refers to the inherited query, so every reset and put below changes this.query.
        SessionState query2 = query;
        switch (type) {
            case 0:
                query2.reset();
                query2.putLabel("appEventID", appEventId);
                // A null constraint adds no alias, while an empty string still adds one with "".
                if (constraint != null) {
                    query2.putAlias("city", constraint.toString());
                }
                if (bookmarkOnly) {
                    query2.putLabel("bookmarked", "1");
                }
                ((AppUserRepository) appUserRepository).getClass();
                query2.putCode("city", "");
                query2.addExtras("city");
                query2.putCode("lastName", "");
                query2.putCode("firstName", "");
                // Unlike the parent, this always requires share status 1, whatever the account's
                // boost role.
                query2.putLabel("shareStatus", "1");
                query2.setPageToken("city");
                query2.setPageToken(String.format("%s COLLATE NOCASE", new Object[]{"city"}));
                query2.markFinished();
                List attendees = appUserRepository.query(query2);
                // Each returned user adds one entry, so the list holds as many values as the query
                // returned rows.
                List<String> cities = new ArrayList<>(attendees.size());
                if (!attendees.isEmpty()) {
                    for (AppUser appUser2 : (List<AppUser>) attendees) {
                        cities.add(appUser2.getCity());
                    }
                }
                // The cast holds because the list was created as an ArrayList; sorting it in place
                // on the next line also orders filterValues.
                this.filterValues = (ArrayList) cities;
                // Orders the values by the default locale's collation rules instead of plain char
                // order.
                Collections.sort(cities, Collator.getInstance());
                break;
            case 1:
                query2.reset();
                query2.putLabel("appEventID", appEventId);
                if (constraint != null) {
                    query2.putAlias("country", constraint.toString());
                }
                if (bookmarkOnly) {
                    query2.putLabel("bookmarked", "1");
                }
                ((AppUserRepository) appUserRepository).getClass();
                query2.putCode("country", "");
                query2.putCode("lastName", "");
                query2.putCode("firstName", "");
                query2.putLabel("shareStatus", "1");
                query2.addExtras("country");
                // The country and state branches also call addItem with the field; the city and
                // organization branches do not.
                query2.addItem("country");
                query2.setPageToken(String.format("%s COLLATE NOCASE", new Object[]{"country"}));
                query2.markFinished();
                List attendees2 = appUserRepository.query(query2);
                List<String> countries = new ArrayList<>(attendees2.size());
                if (!attendees2.isEmpty()) {
                    for (AppUser appUser3 : (List<AppUser>) attendees2) {
                        countries.add(appUser3.getCountry());
                    }
                }
                this.filterValues = (ArrayList) countries;
                Collections.sort(countries, Collator.getInstance());
                break;
            case 2:
                query2.reset();
                query2.putLabel("appEventID", appEventId);
                if (constraint != null) {
                    query2.putAlias("organization", constraint.toString());
                }
                if (bookmarkOnly) {
                    query2.putLabel("bookmarked", "1");
                }
                ((AppUserRepository) appUserRepository).getClass();
                query2.putCode("organization", "");
                query2.putCode("lastName", "");
                query2.putCode("firstName", "");
                query2.putLabel("shareStatus", "1");
                query2.addExtras("organization");
                query2.setPageToken(String.format("%s COLLATE NOCASE", new Object[]{"organization"}));
                query2.markFinished();
                List attendees3 = appUserRepository.query(query2);
                List<String> organizations = new ArrayList<>(attendees3.size());
                if (!attendees3.isEmpty()) {
                    for (AppUser appUser4 : (List<AppUser>) attendees3) {
                        organizations.add(appUser4.getOrganization());
                    }
                }
                this.filterValues = (ArrayList) organizations;
                Collections.sort(organizations, Collator.getInstance());
                break;
            default:
                query2.reset();
                query2.putLabel("appEventID", appEventId);
                if (constraint != null) {
                    query2.putAlias("state", constraint.toString());
                }
                if (bookmarkOnly) {
                    query2.putLabel("bookmarked", "1");
                }
                ((AppUserRepository) appUserRepository).getClass();
                // str is "", so these codes match the literal "" used in the other branches.
                query2.putCode("state", str);
                query2.putCode("lastName", str);
                query2.putCode("firstName", str);
                query2.putLabel("shareStatus", "1");
                query2.addExtras("state");
                query2.addItem("state");
                query2.setPageToken(String.format("%s COLLATE NOCASE", new Object[]{"state"}));
                query2.markFinished();
                List attendees4 = appUserRepository.query(query2);
                List<String> states = new ArrayList<>(attendees4.size());
                if (!attendees4.isEmpty()) {
                    for (AppUser appUser5 : (List<AppUser>) attendees4) {
                        states.add(appUser5.getState());
                    }
                }
                this.filterValues = (ArrayList) states;
                Collections.sort(states, Collator.getInstance());
                break;
        }
        // Returns the list that createAdapter will show; an empty query result gives an empty
        // list, not null.
        return this.filterValues;
    }

    @Override
    public final boolean isDetailList() {
        // Marks this as a list of values rather than a detail list of users.
        return false;
    }

    @Override
    public final ListAdapter createAdapter(BaseSearchActivity activity) {
        switch (type) {
            case 0:
                // Every type builds the same adapter over filterValues, which is still null if
                // fetchResults has not yet run.
                adapter = new SectionedPresenterAdapter(R.layout.menu_list_row, activity, filterValues);
                return adapter;
            case 1:
                adapter = new SectionedPresenterAdapter(R.layout.menu_list_row, activity, filterValues);
                return adapter;
            case 2:
                adapter = new SectionedPresenterAdapter(R.layout.menu_list_row, activity, filterValues);
                return adapter;
            default:
                adapter = new SectionedPresenterAdapter(R.layout.menu_list_row, activity, filterValues);
                return adapter;
        }
    }

    @Override
    public final boolean hasBookmark() {
        // Value lists never show a bookmark toggle, though bookmarkOnly still adds the bookmarked
        // label in fetchResults.
        return false;
    }

    public FilterableAttendeeList(SearchListFactory eventSession, Conference conference, boolean bookmarkOnly, BoostRoleChecker userAccount, int type) {
        super(eventSession, conference, bookmarkOnly, userAccount);
        this.type = type;
    }
}
