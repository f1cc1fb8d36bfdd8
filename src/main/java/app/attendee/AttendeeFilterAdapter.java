/*
 * Lists the values of one attendee field for the current event, then on a tap opens an attendee
 * list narrowed to the tapped value. fetchResults must run before createAdapter, because it fills
 * filterValues, the list the row adapter shows. onItemClick then reads the tapped string back from
 * that adapter and hands a new AttendeeListBase to the callback. All three methods branch on
 * filterType, so one adapter always works on one field.
 */
package app.attendee;

import android.content.Context;
import app.util.SharedHelpers;
import android.widget.ListAdapter;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.conference.Conference;

import app.session.AppUserRepository;
import app.session.SessionState;

import app.attendees.BookmarkStore;

import slides.ui.SectionedPresenterAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AttendeeFilterAdapter extends AttendeeListBase {

    /**
     * Selects the field: 0 city, 1 country, 2 expertizeArea, 3 company, and 4 or any other value
     * state. It is final, so each method takes the same branch for the adapter's whole life.
     */
    public final int filterType;
    /**
     * Values shown in the list. It is null until fetchResults runs, then each call replaces it
     * with a newly built, sorted list.
     */
    private ArrayList filterValues = null;

    public AttendeeFilterAdapter(int filterType, Conference conference) {
        super(conference);
        this.filterType = filterType;
        // Every path ends by storing the conference. filterType only decides whether filterValues
        // is set to null again, which it already is at construction; types 0 and 1 skip that step.
        switch (this.filterType) {
            case 0:
            case 1:
                break;
            case 2:
                this.filterValues = null;
                this.conference = conference;
                return;
            case 3:
                this.filterValues = null;
                this.conference = conference;
                return;
            case 4:
                this.filterValues = null;
                this.conference = conference;
                return;
            default:
                this.filterValues = null;
                this.conference = conference;
                return;
        }
        this.conference = conference;
    }

    @Override
    public final boolean isDetailList() {
        return false;
    }

    @Override
    public final void onItemClick(Context context, int position) {
        // Each branch reads the tapped row as a String, so the adapter must hold the strings from
        // fetchResults. setCallback must have run, since clear() sets callback to null and
        // openSource would then throw NullPointerException.
        switch (this.filterType) {
            case 0: {
                String item = (String) listAdapter.getItem(position);
                String eventID = eventId;
                AttendeeListBase adapter = SharedHelpers.createAttendeeList(conference, "0", eventID);
                // Cases 0, 1 and the default reset this adapter's own query and give that same
                // object to the new list. Both then share one SessionState that holds only the
                // chosen label until either side changes it.
                query.reset();
                query.putLabel("city", item);
                adapter.setQuery(query);
                callback.openSource(adapter);
                break;
            }
            case 1: {
                String item = (String) listAdapter.getItem(position);
                String eventID = eventId;
                AttendeeListBase adapter = SharedHelpers.createAttendeeList(conference, "0", eventID);
                query.reset();
                query.putLabel("country", item);
                adapter.setQuery(query);
                callback.openSource(adapter);
                break;
            }
            case 2: {
                String item = (String) listAdapter.getItem(position);
                String eventID = eventId;
                AttendeeListBase adapter = SharedHelpers.createAttendeeList(conference, "0", eventID);
                // Cases 2 and 3 build a fresh SessionState instead, so the new list's query holds
                // only this label and this adapter's query is left as it was.
                SessionState query2 = new SessionState();
                query2.putLabel("expertizeArea", item);
                adapter.setQuery(query2);
                callback.openSource(adapter);
                break;
            }
            case 3: {
                String item = (String) listAdapter.getItem(position);
                String eventID = eventId;
                AttendeeListBase adapter = SharedHelpers.createAttendeeList(conference, "0", eventID);
                SessionState query2 = new SessionState();
                query2.putLabel("company", item);
                adapter.setQuery(query2);
                callback.openSource(adapter);
                break;
            }
            default: {
                String item = (String) listAdapter.getItem(position);
                String eventID = eventId;
                AttendeeListBase adapter = SharedHelpers.createAttendeeList(conference, "0", eventID);
                query.reset();
                query.putLabel("state", item);
                adapter.setQuery(query);
                callback.openSource(adapter);
                break;
            }
        }
    }

    @Override
    public final List fetchResults(CharSequence filter, AppUserRepository appUserRepository, boolean bookmarkOnly) {

        // Each branch runs the same steps for its field. It rebuilds the shared query for the
        // current event, adds the optional filter text as an alias, and runs the query through the
        // BookmarkStore. It then takes that field from each AttendeeData row and sorts the
        // strings. appUserRepository must be a BookmarkStore or the cast throws
        // ClassCastException.
        switch (this.filterType) {
            case 0: {
                // Reset first because the query object is reused across calls and clicks; without
                // this, labels left from an earlier fetch or tap would still narrow this one.
                this.query.reset();
                this.query.putLabel("appEventID", this.eventId);
                // A null filter adds no alias, but an empty non-null string is still added.
                if (filter != null) {
                    this.query.putAlias("city", filter.toString());
                }
                AppUserRepository repository = (BookmarkStore) appUserRepository;
                SessionState query2 = this.query;
                query2.putCode("city", "");
                query2.addExtras("city");
                query2.setPageToken("city");
                // String.format gives "city COLLATE NOCASE", the SQLite clause for
                // case-insensitive ordering; the other branches build the same clause for their
                // own field.
                query2.setPageToken(String.format("%s COLLATE NOCASE", "city"));
                query2.markFinished();
                List cityList = repository.query(query2);
                // One string is taken per returned row, so the list has exactly as many entries as
                // the query returned.
                ArrayList cityArray = new ArrayList(cityList.size());
                for (Object objectForCity : cityList) {
                    String cityString = ((AttendeeData) objectForCity).getCity();
                    cityArray.add(cityString);
                }
                // filterValues and cityArray name the same list, so the in-place sort on the next
                // line still orders what is returned.
                this.filterValues = cityArray;
                // Collator uses the default locale's rules, so for example "Écija" sorts next to
                // "Ecija" rather than after "Z".
                Collections.sort(cityArray, Collator.getInstance());
                return this.filterValues;
            }

            case 1: {
                this.query.reset();
                this.query.putLabel("appEventID", this.eventId);
                if (filter != null) {
                    this.query.putAlias("country", filter.toString());
                }
                AppUserRepository repository = (BookmarkStore) appUserRepository;
                SessionState query2 = this.query;
                query2.putCode("country", "");
                query2.addExtras("country");
                query2.addItem("country");
                query2.setPageToken(String.format("%s COLLATE NOCASE", "country"));
                query2.markFinished();
                List countryList = repository.query(query2);
                ArrayList countryArray = new ArrayList(countryList.size());
                for (Object objectForCountry : countryList) {
                    String countryString = ((AttendeeData) objectForCountry).getCountry();
                    countryArray.add(countryString);
                }
                this.filterValues = countryArray;
                Collections.sort(countryArray, Collator.getInstance());
                return this.filterValues;
            }

            case 2: {
                this.query.reset();
                this.query.putLabel("appEventID", this.eventId);
                if (filter != null) {
                    this.query.putAlias("expertizeArea", filter.toString());
                }
                AppUserRepository repository = (BookmarkStore) appUserRepository;
                SessionState query2 = this.query;
                query2.putCode("expertizeArea", "");
                query2.addExtras("expertizeArea");
                query2.setPageToken(String.format("%s COLLATE NOCASE", "expertizeArea"));
                query2.markFinished();
                List expertiseList = repository.query(query2);
                ArrayList expertiseArray = new ArrayList(expertiseList.size());
                for (Object objectForExpertise : expertiseList) {
                    String expertiseString = ((AttendeeData) objectForExpertise).getExpertizeArea();
                    expertiseArray.add(expertiseString);
                }
                this.filterValues = expertiseArray;
                Collections.sort(expertiseArray, Collator.getInstance());
                return this.filterValues;
            }

            case 3: {
                this.query.reset();
                this.query.putLabel("appEventID", this.eventId);
                if (filter != null) {
                    this.query.putAlias("company", filter.toString());
                }
                AppUserRepository repository = (BookmarkStore) appUserRepository;
                SessionState query2 = this.query;
                query2.putCode("company", "");
                query2.addExtras("company");
                query2.setPageToken(String.format("%s COLLATE NOCASE", "company"));
                query2.markFinished();
                List companyList = repository.query(query2);
                ArrayList companyArray = new ArrayList(companyList.size());
                for (Object objectForCompany : companyList) {
                    String companyString = ((AttendeeData) objectForCompany).getCompany();
                    companyArray.add(companyString);
                }
                this.filterValues = companyArray;
                Collections.sort(companyArray, Collator.getInstance());
                return this.filterValues;
            }

            // Type 4 and any value not listed above end up here and list states.
            default: {
                this.query.reset();
                this.query.putLabel("appEventID", this.eventId);
                if (filter != null) {
                    this.query.putAlias("state", filter.toString());
                }
                AppUserRepository repository = (BookmarkStore) appUserRepository;
                SessionState query2 = this.query;
                query2.putCode("state", "");
                query2.addExtras("state");
                query2.setPageToken(String.format("%s COLLATE NOCASE", "state"));
                query2.markFinished();
                List stateList = repository.query(query2);
                ArrayList stateArray = new ArrayList(stateList.size());
                for (Object objectForState : stateList) {
                    String stateString = ((AttendeeData) objectForState).getState();
                    stateArray.add(stateString);
                }
                this.filterValues = stateArray;
                Collections.sort(stateArray, Collator.getInstance());
                return this.filterValues;
            }
        }
    }

    @Override
    public final ListAdapter createAdapter(BaseSearchActivity context) {
        // Every branch builds the same SectionedPresenterAdapter with the menu_list_row layout
        // over filterValues, so filterType changes nothing here. filterValues is still null if
        // fetchResults has not run. The adapter is kept in listAdapter so onItemClick can look up
        // rows by position.
        switch(this.filterType) {
            case 1: 
                this.listAdapter = new SectionedPresenterAdapter(R.layout.menu_list_row, context, this.filterValues);
                return this.listAdapter;
            default: 
                this.listAdapter = new SectionedPresenterAdapter(R.layout.menu_list_row, context, this.filterValues);
                return this.listAdapter;
            case 2: 
                this.listAdapter = new SectionedPresenterAdapter(R.layout.menu_list_row, context, this.filterValues);
                return this.listAdapter;
            case 3: 
                this.listAdapter = new SectionedPresenterAdapter(R.layout.menu_list_row, context, this.filterValues);
                return this.listAdapter;
            case 4: 
                this.listAdapter = new SectionedPresenterAdapter(R.layout.menu_list_row, context, this.filterValues);
                return this.listAdapter;
        }
    }

    @Override
    public final boolean hasBookmark() {
        return false;
    }
}
