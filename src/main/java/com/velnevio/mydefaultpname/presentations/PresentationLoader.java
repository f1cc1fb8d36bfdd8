/*
 * Reads and writes stored presentation rows for one Conference through an ORMLite DAO that the
 * constructor takes from the task helper. Most list queries build their WHERE clause in
 * applyFilters, which adds free-text search over searchColumns and exact, multi-value or partial
 * conditions from a caller's filter map, and then wrap the rows in a PresentationList. Several
 * list methods order rows by sessionID and fold each run of same-session rows into one header row
 * made by copyForSession, with super-session fields read from SessionDao, before sorting with
 * ItemComparator. The filter maps passed in are changed in place: "isMultiField", and with it
 * "trackName", are removed before querying. Write methods update, refresh, batch-save and prune
 * rows for the conference's client and event.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import downloader.ConferenceTask;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import app.ui.ItemComparator;
import app.util.AppHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Query task bound to one Conference; presentationDao is set once in the constructor, used by
 * every method here and handed to the base class through getDao.
 */
public final class PresentationLoader extends ConferenceTask {

	
	
	public PresentationLoader(Context context, Conference conference) {
		super(context, conference);
		// Must run before any query method, since every method dereferences presentationDao.
		presentationDao = getHelper().getDao(PresentationData.class);
	}
	
	
	/**
	 * Returns one row per distinct combination of course name and the four schedule codes, limited
	 * to scheduleCode "P" and the account's client and event IDs, ordered by courseName. Only the
	 * selected columns are filled on the returned objects. SQLExceptions reach the caller.
	 */
	public final PresentationList getDistinctCourses() throws SQLException {
		QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
		// DISTINCT covers all five columns, so a course with scheduleCode2 "x" on one row and "y"
		// on another comes back twice.
		qb.selectColumns("courseName", "scheduleCodeApp", "scheduleCode", "scheduleCode2", "scheduleCode3").distinct();
		qb.orderBy("courseName", true);
		Where<PresentationData, String> where = qb.where();
		where.eq("scheduleCode", "P");
		where.and().eq("appClientID", getConference().getAccount().getAppClientID());
		where.and().eq("appEventID", getConference().getAccount().getAppEventID());
		
		final PreparedQuery<PresentationData> prepareQuery = qb.prepare();
		final List<PresentationData> pList = presentationDao.query(prepareQuery);
		
		final PresentationList plist = new PresentationList(pList, getConference());
		return plist;
	}
	
	/**
	 * Same shape as getDistinctCourses but over trackName; blank and single-space track names are
	 * excluded, and a value holding several tracks joined by "@@@" stays one row here.
	 */
	public final PresentationList getDistinctTracks() throws SQLException {
		QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
		qb.selectColumns("trackName", "scheduleCode2", "scheduleCodeApp", "scheduleCode3").distinct();
		qb.orderBy("trackName", true);
		Where<PresentationData, String> where = qb.where();
		where.eq("scheduleCode", "P");
		where.and().eq("appClientID", getConference().getAccount().getAppClientID());
		where.and().eq("appEventID", getConference().getAccount().getAppEventID());
		where.and().ne("trackName", "");
		where.and().ne("trackName", " ");
		
		final PreparedQuery<PresentationData> prepareQuery = qb.prepare();
		final List<PresentationData> pList = presentationDao.query(prepareQuery);
		
		final PresentationList plist = new PresentationList(pList, getConference());
		return plist;
	}
	
	/**
	 * Same shape as getDistinctTracks but over authorsDisplay, again skipping "" and " ".
	 */
	public final PresentationList getDistinctAuthors() throws SQLException {
		QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
		qb.selectColumns("authorsDisplay", "scheduleCode2", "scheduleCodeApp", "scheduleCode3").distinct();
		qb.orderBy("authorsDisplay", true);
		Where<PresentationData, String> where = qb.where();
		where.eq("scheduleCode", "P");
		where.and().eq("appClientID", getConference().getAccount().getAppClientID());
		where.and().eq("appEventID", getConference().getAccount().getAppEventID());
		where.and().ne("authorsDisplay", "");
		where.and().ne("authorsDisplay", " ");
		
		final PreparedQuery<PresentationData> prepareQuery = qb.prepare();
		final List<PresentationData> pList = presentationDao.query(prepareQuery);
		
		final PresentationList plist = new PresentationList(pList, getConference());
		return plist;
	}

	/**
	 * Unlike the other distinct queries this one catches SQLException and returns an empty list.
	 * DISTINCT includes the start timestamp, so two talks on the same date at different start
	 * times give two rows for that date.
	 */
	public final PresentationList getDistinctDates() {
		try {
			QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
			qb.selectColumns("presentationDate", "presentationTimeStartUNIX", "scheduleCode2", "scheduleCodeApp");
			Where<PresentationData, String> where = qb.where();
			where.eq("scheduleCode", "P");
			where.and().eq("appClientID", getConference().getAccount().getAppClientID());
			where.and().eq("appEventID", getConference().getAccount().getAppEventID());
			// Calling orderBy and distinct after building the where clause is fine because the
			// builder only assembles the SQL at prepare.
			qb.orderBy("presentationTimeStartUNIX", true).distinct();
			
			final List<PresentationData> pList = presentationDao.query(qb.prepare());
			return new PresentationList(pList, getConference());
		} catch (SQLException e) {
			return new PresentationList(Collections.<PresentationData>emptyList(), getConference());
		}
	}


public final List<String> getDistinctValues(String column, String scheduleCode1, String scheduleCode2, String scheduleCode3) {

		// Each filter is an empty string when its code has no text, otherwise a " and col in (...)
		// " fragment from buildScheduleFilter.
		final String appCodeQuery = buildScheduleFilter(scheduleCode1, "scheduleCodeApp");
		final String code2Query = buildScheduleFilter(scheduleCode2, "scheduleCode2");
		final String code3Query = buildScheduleFilter(scheduleCode3, "scheduleCode3");
		
		// With column "trackName", event 12 and scheduleCode1 "A@@@B" this yields: select distinct
		// trackName from PresentationData where appEventID = 12 and trackName is not null  and
		// scheduleCodeApp in ("A", "B") order by trackName. The event ID comes from
		// getConference().getEventId(), not from the account as in the QueryBuilder queries above.
		final String rawQueryStr = 
				String.format("select distinct %s from PresentationData where appEventID = %s and %s is not null %sorder by %s",
						column,
						getConference().getEventId(), 
						column, 
						appCodeQuery + code2Query + code3Query,
						column);
		
		try {
			final GenericRawResults<String[]> rawResults =
					presentationDao.queryRaw(rawQueryStr);
			
			// One column is selected, so each row array holds its value at index 0; the IS NOT
			// NULL clause keeps that value from being null before split.
			final List<String[]> results = rawResults.getResults();
			// Capacity is only a hint; splitting on "@@@" can yield more values than rows.
			final ArrayList<String> values = new ArrayList<String>(results.size());
			
			for (final String[] result : results) {
				// a single row may hold several values joined by "@@@"
				final String[] parts = result[0].split("@@@");
				for (int i = 0; i < parts.length; i++) {
					String value = parts[i];
					if (!AppHelper.containsIgnoreCaseInList(value, values)) {
						values.add(value);
					}
				}
			}
			
			// Natural String order replaces the SQL order, which was by whole stored value before
			// splitting; it is case-sensitive, so "Zoo" sorts before "apple".
			Collections.sort(values);
			return values;
		} catch (SQLException e) {
			// Collections.emptyList is immutable, so callers cannot add to the failure result.
			return Collections.emptyList();
		}
	}


	/**
	 * The stored rows of this event's presentations; an empty list on a query failure.
	 */
	public final List<PresentationData> getAll() {
		try {
			QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.eq("appEventID", getConference().getEventId());
			where.and().eq("appClientID", getConference().getClientId());
			return presentationDao.query(qb.prepare());
		} catch (SQLException mSqlE) {
			// A fresh mutable list on failure, unlike the immutable empty list from
			// getDistinctValues.
			return new ArrayList<PresentationData>();
		}
	}

	/**
	 * Same query as getAll wrapped in a PresentationList; returns null on SQLException, so callers
	 * must check for it.
	 */
	public final PresentationList getAllPresentations() {
		try {
			QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.eq("appEventID", getConference().getEventId());
			where.and().eq("appClientID", getConference().getClientId());
			final PreparedQuery<PresentationData> prepareQuery = qb.prepare();
			final List<PresentationData> pList = presentationDao.query(prepareQuery);
			final PresentationList plist = new PresentationList(pList, getConference());
			return plist;
		} catch (SQLException mSqlE) {
			return null;
		}
	}
	
	/**
	 * Lists bookmarked rows ("bookmarked" = "1") that pass the filters, folded into one entry per
	 * session. When the map holds "isMultiField", that key and "trackName" are removed, and the
	 * track is matched by LIKE in SQL and then by exact "@@@" part in memory. The filter flag also
	 * turns single-row sessions into headers. Sorting depends on the super-session setting and on
	 * slideSort.
	 */
	public final PresentationList getBookmarkedList(String slideSort, Conference con, HashMap<String, String> filters, boolean filter) throws SQLException {
		QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
		// Ordering by sessionID keeps rows of one session adjacent; the run-length grouping below
		// relies on it, and without it one session could be split into several entries.
		qb.orderByRaw("sessionID");
		// Only the presence of the key matters; its value is discarded.
		boolean isMultiField = (filters.remove("isMultiField") != null);
		String selectedTrack = null;
		if (isMultiField) {
			// Taken out so applyFilters does not add an exact equality on trackName, which would
			// miss rows listing several tracks.
			selectedTrack = filters.remove("trackName");
		}
		Where<PresentationData, String> where = applyFilters(qb, null, filters);
		if (selectedTrack != null) {
			where.and().like("trackName", "%"+selectedTrack+"%");
		}
		where.and().eq("bookmarked", "1");
		final List<PresentationData> pList = presentationDao.query(qb.prepare());
		// The LIKE "%Bio%" also matches "Biology@@@Chem", so this pass keeps a row only when
		// selectedTrack equals its whole trackName or one of its "@@@" parts; "Chem@@@Bio" stays
		// and "Biology@@@Chem" is removed.
		if (selectedTrack != null) {
			Iterator<PresentationData> i = pList.iterator();
			while (i.hasNext()) {
				PresentationData pd = i.next();
				if (pd.getTrackName().contains("@@@")) {
					List<String> trackList = Arrays.asList(pd.getTrackName().split("@@@"));
					if (!trackList.contains(selectedTrack)) {
						i.remove();
					}
				} else {
					if (!pd.getTrackName().equals(selectedTrack)) {
						i.remove();
					}
				}
				
			}
		}
		// Grouping state: currentID is "" until the first row is seen, currentCount is the length
		// of the current run, and firstItem is reassigned on every row, so when a run closes it
		// holds that run's last row.
		List<PresentationData> sessions = new ArrayList<PresentationData>();
		String currentID = "";
		PresentationData firstItem = null;
		int currentCount = 1;
		SessionDao sessionDao = new SessionDao(EventScribeApplication.getInstance(), getConference());
		
		for (int i = 0; i < pList.size(); i++) {
			PresentationData pd = pList.get(i);
			// if this is the first one, skip and store
			if (AppHelper.hasText(currentID)) {
				if (currentID.equals(pd.getSessionID())) {
					currentCount++;
				} else {
					// A run of two or more rows, or a single row when filter is true, becomes a
					// synthetic header from copyForSession; otherwise the row itself is kept after
					// its super-session fields are set from its Session, or "-1" and "@" when none
					// exists. For sessionIDs S1, S1, S2 with filter false: an S1 header, then the
					// S2 row itself.
					if (currentCount > 1 || (currentCount == 1 && filter) ) {
						sessions.add(copyForSession(firstItem, sessionDao));
					} else {
						// ensure super session values
						Session session = sessionDao.getSession(firstItem.getSessionID());
						if (session != null) {
							firstItem.setSuperSessionOrder(session.getSuperSessionOrder());
							firstItem.setSuperSessionLabel(session.getSuperSessionLabel());
						} else {
							firstItem.setSuperSessionOrder("-1");
							firstItem.setSuperSessionLabel("@");
						}
						sessions.add(firstItem);
					}
					// The row that closed the run starts a new run of length one.
					currentCount = 1;
				} 
			}
			currentID = pd.getSessionID();
			firstItem = pd;
		}
		// check last item
		if (AppHelper.hasText(currentID) && firstItem != null) {
			if (currentCount > 1 || (currentCount == 1 && filter) ) {
				sessions.add(copyForSession(firstItem, sessionDao));
			} else {
				// ensure super session values
				Session session = sessionDao.getSession(firstItem.getSessionID());
				if (session != null) {
					firstItem.setSuperSessionOrder(session.getSuperSessionOrder());
					firstItem.setSuperSessionLabel(session.getSuperSessionLabel());
				} else {
					firstItem.setSuperSessionOrder("-1");
					firstItem.setSuperSessionLabel("@");
				}
				sessions.add(firstItem);
			}
		}
		
		PresentationList plist;
		// With super sessions the raw list is sorted with comparator mode 14 before wrapping;
		// otherwise the wrapped list is sorted with mode 15 when slideSort is "1" and mode 16
		// otherwise.
		if (con.getConfig().hasSuperSessions()) {
			Collections.sort(sessions, new ItemComparator(14));
			plist = new PresentationList(sessions, con);
		} else {
			plist = new PresentationList(sessions, con);
			try {
				if ("1".equals(slideSort)) {
					Collections.sort(plist, new ItemComparator(15));
				} else {
					Collections.sort(plist, new ItemComparator(16));
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		
		return plist;
	}


	/**
	 * Looks up one presentation by ID within this event and client.
	 */
	public final Presentation getById(String id) {
		QueryBuilder<PresentationData, String> qb;
		try {
			qb = presentationDao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.eq("presentationID", id);
			where.and().eq("appEventID", getConference().getEventId());
			where.and().eq("appClientID", getConference().getClientId());
			final PreparedQuery<PresentationData> prepareQuery = qb.prepare();
			final List<PresentationData> qinfo = presentationDao.query(prepareQuery);
			// Exactly one row is required; zero or several matches raise SQLException, which the
			// catch turns into a RuntimeException with no message or cause.
			if (qinfo.size() == 0 || qinfo.size() > 1) {
				throw new SQLException("Invalid number of rows returned: " + qinfo.size() + ".  Should be one");
			}
			return new Presentation(qinfo.get(0), getConference());
		} catch (SQLException e) {
			throw new RuntimeException();
		}
	}
	
	/**
	 * Rows whose IDs are in ids, scoped to this event and client, in database order; null on
	 * SQLException.
	 */
	public final PresentationList getByIds(String[] ids) {
		QueryBuilder<PresentationData, String> qb;
		try {
			qb = presentationDao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.in("presentationID", (Object[]) ids);
			where.and().eq("appEventID", getConference().getEventId());
			where.and().eq("appClientID", getConference().getClientId());
			final PreparedQuery<PresentationData> prepareQuery = qb.prepare();
			final List<PresentationData> qinfo = presentationDao.query(prepareQuery);
			final PresentationList plist = new PresentationList(qinfo, getConference());
			return plist;
		} catch (SQLException e) {
			return null;
		}
	}
	
	/**
	 * Same contract as getById, keyed on harvPresID.
	 */
	public final Presentation getByHarvId(String harvId) {
		QueryBuilder<PresentationData, String> qb;
		try {
			qb = presentationDao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.eq("harvPresID", harvId);
			where.and().eq("appEventID", getConference().getEventId());
			where.and().eq("appClientID", getConference().getClientId());
			final PreparedQuery<PresentationData> prepareQuery = qb.prepare();
			final List<PresentationData> qinfo = presentationDao.query(prepareQuery);
			if (qinfo.size() == 0 || qinfo.size() > 1) {
				throw new SQLException("Invalid number of rows returned: " + qinfo.size() + ".  Should be one");
			}
			return new Presentation(qinfo.get(0), getConference());
		} catch (SQLException e) {
			throw new RuntimeException();
		}
	}
	
	/**
	 * Sets the bookmark on the first row with this harvPresID and writes that row back. Returns
	 * null when no row matches or a query fails, since the SQLException is caught and dropped.
	 */
	public final Presentation bookmarkByHarvId(String harvId) {
		QueryBuilder<PresentationData, String> qb;
		Presentation presentation = null;
		try {
			qb = presentationDao.queryBuilder();
			Where<PresentationData, String> where = qb.where();
			where.eq("harvPresID", harvId);
			where.and().eq("appClientID", getConference().getClientId());
			where.and().eq("appEventID", getConference().getEventId());
			PresentationData data = (PresentationData) presentationDao.queryForFirst(qb.prepare());
			if (data != null) {
				presentation = new Presentation(data, getConference());
				// toggleBookmark runs on the wrapper before the update; the row written is the
				// same PresentationData object the wrapper was built from.
				presentation.toggleBookmark(true);
				presentationDao.update(data);
			}
		} catch (SQLException e) {}	
		return presentation;
	}

	/**
	 * Columns searched by the free-text search in applyFilters; each one gets a LIKE with the same
	 * %text% pattern.
	 */
	public static final String[] searchColumns = {
		"presentationTitle",
		"presentationNumber",
		"presentationKeywords",
		"presentationRoom",
		"authorsDisplay",
		"courseName",
		"sessionName",
		"sessionType",
		"custom1",
		"custom2",
		"custom2",
		"custom3",
		"custom3",
		"custom4",
		"custom5",
		"trackName",
		"category",
		"multiTracks",
		"presentationAbstractText"
	};

/**
 * Same folding, multi-track handling and sorting as getBookmarkedList, but adds the free-text
 * search and does not limit rows to bookmarked ones.
 */
public final PresentationList getFilteredList(CharSequence searchString,
	String slideSort,
	Conference con,
	HashMap<String, String> filters,
	boolean filter) throws SQLException {
		QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
		qb.orderByRaw("sessionID");
		boolean isMultiField = (filters.remove("isMultiField") != null);
		String selectedTrack = null;
		if (isMultiField) {
			selectedTrack = filters.remove("trackName");
		}
		Where<PresentationData, String> where = applyFilters(qb, searchString, filters);
		if (selectedTrack != null) {
			where.and().like("trackName", "%"+selectedTrack+"%");
		}
		final List<PresentationData> pList = presentationDao.query(qb.prepare());
		if (selectedTrack != null) {
			Iterator<PresentationData> i = pList.iterator();
			while (i.hasNext()) {
				PresentationData pd = i.next();
				if (pd.getTrackName().contains("@@@")) {
					List<String> trackList = Arrays.asList(pd.getTrackName().split("@@@"));
					if (!trackList.contains(selectedTrack)) {
						i.remove();
					}
				} else {
					if (!pd.getTrackName().equals(selectedTrack)) {
						i.remove();
					}
				}
				
			}
		}
		List<PresentationData> sessions = new ArrayList<PresentationData>();
		String currentID = "";
		PresentationData firstItem = null;
		int currentCount = 1;
		SessionDao sessionDao = new SessionDao(EventScribeApplication.getInstance(), getConference());
		
		for (int i = 0; i < pList.size(); i++) {
			PresentationData pd = pList.get(i);
			// if this is the first one, skip and store
			if (AppHelper.hasText(currentID)) {
				if (currentID.equals(pd.getSessionID())) {
					currentCount++;
				} else {
					if (currentCount > 1 || (currentCount == 1 && filter) ) {
						sessions.add(copyForSession(firstItem, sessionDao));
					} else {
						// ensure super session values
						Session session = sessionDao.getSession(firstItem.getSessionID());
						if (session != null) {
							firstItem.setSuperSessionOrder(session.getSuperSessionOrder());
							firstItem.setSuperSessionLabel(session.getSuperSessionLabel());
						} else {
							firstItem.setSuperSessionOrder("-1");
							firstItem.setSuperSessionLabel("@");
						}
						sessions.add(firstItem);
					}
					currentCount = 1;
				} 
			}
			currentID = pd.getSessionID();
			firstItem = pd;
		}
		// check last item
		if (AppHelper.hasText(currentID) && firstItem != null) {
			if (currentCount > 1 || (currentCount == 1 && filter) ) {
				sessions.add(copyForSession(firstItem, sessionDao));
			} else {
				// ensure super session values
				Session session = sessionDao.getSession(firstItem.getSessionID());
				if (session != null) {
					firstItem.setSuperSessionOrder(session.getSuperSessionOrder());
					firstItem.setSuperSessionLabel(session.getSuperSessionLabel());
				} else {
					firstItem.setSuperSessionOrder("-1");
					firstItem.setSuperSessionLabel("@");
				}
				sessions.add(firstItem);
			}
		}
		
		PresentationList plist;
		if (con.getConfig().hasSuperSessions()) {
			Collections.sort(sessions, new ItemComparator(14));
			plist = new PresentationList(sessions, con);
		} else {
			plist = new PresentationList(sessions, con);
			try {
				if ("1".equals(slideSort)) {
					Collections.sort(plist, new ItemComparator(15));
				} else {
					Collections.sort(plist, new ItemComparator(16));
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		
		return plist;
}

/**
 * Plain filtered list without session folding; sort is a raw ORDER BY clause and is skipped when
 * null. The multi-field track is matched only by LIKE here, with no in-memory pass, so it is a
 * substring match.
 */
public final PresentationList getSortedList(String sort, CharSequence searchString, HashMap<String, String> filters) throws SQLException {
	QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
	if (sort != null)
		qb.orderByRaw(sort);
	boolean isMultiField = (filters.remove("isMultiField") != null);
	String selectedTrack = null;
	if (isMultiField) {
		selectedTrack = filters.remove("trackName");
	}
	Where<PresentationData, String> where = applyFilters(qb, searchString, filters);
	if (selectedTrack != null) {
		where.and().like("trackName", "%"+selectedTrack+"%");
	}
	final List<PresentationData> pList = presentationDao.query(qb.prepare());
	final PresentationList plist = new PresentationList(pList, getConference());
	return plist;
}

/**
 * The presentations of one session (the filters hold its sessionID), in start-time order and then
 * by title.
 */
public final PresentationList getForSession(CharSequence searchString, HashMap<String, String> filters) throws SQLException {
	// Dropped before applyFilters, which otherwise adds a condition for every key left in the map.
	filters.remove("isMultiField");
	QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
	applyFilters(qb, searchString, filters);
	// Start time first, then the sorting title compared case-insensitively through the SQLite
	// NOCASE collation.
	qb.orderByRaw("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");
	return new PresentationList(presentationDao.query(qb.prepare()), getConference());
}

/**
 * Finds presentation IDs that have non-empty note text, then returns the filtered presentations
 * among them in start-time and title order.
 */
public final PresentationList getWithNotes(CharSequence searchString, HashMap<String, String> filters) throws SQLException {
	final Dao<NotesData, ?> noteDao = getHelper().getNotesDao();
	final QueryBuilder<NotesData, ?> noteQb = noteDao.queryBuilder();
	final Where<NotesData, ?> noteWhere = noteQb.where();
	noteWhere.ne("notesText", "").and().isNotNull("notesText");
	final List<NotesData> plist = noteDao.query(noteQb.prepare());
	// One ID per note; repeated IDs do not change the IN condition.
	List<String> presIds = new ArrayList<String>();
	for (NotesData nd : plist) {
		presIds.add(nd.getNotesPresentationID());
	}
	QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
	Where<PresentationData, String> w = applyFilters(qb, searchString, filters);
	w.and().in("presentationID", presIds);
	qb.orderByRaw("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");
	
	return new PresentationList(presentationDao.query(qb.prepare()), getConference());
}

/**
 * Filtered presentations whose stored slide count is neither "0" nor empty; the count is compared
 * as text.
 */
public final PresentationList getWithSlideCount(HashMap<String, String> filters) throws SQLException {
	QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
	Where<PresentationData, String> w = applyFilters(qb, null, filters);
	w.and().ne("presentationSlidesCount", "0").and().ne("presentationSlidesCount", "");
	return new PresentationList(presentationDao.query(qb.prepare()), getConference());
}

/**
 * Returns a list of presentations whose slides have been downloaded.
 */
public final PresentationList getWithDownloadedSlides(
	CharSequence searchString, 
	HashMap<String, String> filters) throws SQLException {
	
	// Reuses getSortedList, so the filters map is changed the same way, and the slide checks below
	// run in memory on each presentation.
	final PresentationList fullList = getSortedList("presentationTimeStartUNIX, " + "PresentationTitleSorting COLLATE NOCASE",
			searchString, filters);

	final PresentationList foundList = new PresentationList(getConference());

	for (int i = 0; i < fullList.size(); i++) {
		
		final Presentation p = fullList.get(i);
		
		// The && skips slidesDownloaded when the slide count is 0.
		if (p.getSlidesCount(false) != 0 && p.slidesDownloaded(false, -1)) {

			foundList.addPresentation(p);

		}

	}

	return foundList;
}

/**
 * Filtered list limited to rows with a non-empty presentationNumber; sort is optional as in
 * getSortedList.
 */
public final PresentationList getWithPresentationNumber(String sort, CharSequence searchString,
		HashMap<String, String> filters) throws SQLException {
	QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
	if (sort != null)
	qb.orderByRaw(sort);
	Where<PresentationData, String> w = applyFilters(qb, searchString, filters);
	w.and().ne("presentationNumber", "");
	final List<PresentationData> pList = presentationDao.query(qb.prepare());
	final PresentationList plist = new PresentationList(pList, getConference());
	return plist;
}


/**
 * Presentations under way now or starting within 15 minutes, with an extra title match when
 * searchString is given, then sorted in memory with comparator mode 21.
 */
public final PresentationList getUpcoming(String sort, CharSequence searchString, HashMap<String, String> filters) throws SQLException {
	QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
	qb.orderByRaw(sort);
	Where<PresentationData, String> w = applyFilters(qb, searchString, filters);
	// Seconds since the epoch, matching the UNIX start and end columns.
	long upperLimit = System.currentTimeMillis()/1000;
	long upcomingLimit = upperLimit+(15*60);
	// At now = 1000 s: start must be before 1900 and end after 1000, so a talk starting at 1800 is
	// kept and one that ended exactly at 1000 is not.
	w.and().lt("presentationTimeStartUNIX", upcomingLimit).and().gt("presentationTimeEndUNIX", upperLimit);

	if (searchString != null) {
		// applyFilters already added the search over all searchColumns; this further requires the
		// text in the sorting title.
		w.and().like("PresentationTitleSorting", "%"+searchString.toString()+"%");
	}

	PresentationList plist = new PresentationList(presentationDao.query(qb.prepare()), getConference());
	Collections.sort(plist, new ItemComparator(21));
	
	return plist;
}

/**
 * Builds the WHERE clause shared by most list queries and returns it so callers can add further
 * and() conditions. Free text becomes LIKE conditions over searchColumns, exact-filter keys become
 * equality or IN, partial-filter keys become LIKE, and any other key becomes equality.
 */
private static Where<PresentationData, String> applyFilters(QueryBuilder<PresentationData, String> qb, CharSequence searchString,
		HashMap<String, String> filters) throws SQLException {
	Where<PresentationData,String> where = qb.where();
	where.isNotNull("presentationID");

	// ORMLite joins each and() or or() with everything built before it, so this reads
	// ((presentationID not null AND col1 LIKE p) OR col2 LIKE p OR ...), and each later and()
	// wraps that whole group with another filter.
	if (searchString != null) {
		String like = "%"+searchString.toString()+"%";
		boolean first = true;
		for(int i=0, max=searchColumns.length; i<max; ++i) {
			if (first) {
				where.and().like(searchColumns[i], like);
				first = false;
			}
			else {
				where.or().like(searchColumns[i], like);
			}
		}
	}
	// Keys with no text are skipped; a value like "Bio@@@Chem" becomes IN ('Bio', 'Chem'), and a
	// single value is bound through SelectArg as an equality.
	for (String key : (List<String>) FilterConfig.exactFilters) {
		String item = filters.get(key);
		if (AppHelper.hasText(item)) {
			if (item.contains("@@@")) {
				String[] itemParts = item.split("@@@");
				where.and().in(key, itemParts);
			} else {
				where.and().eq(key, new SelectArg(item));
			}
		}
	}
	// Exact-filter keys were handled above and are skipped here; partial keys get a bound %value%
	// LIKE, and every remaining key becomes an equality on the column of that name.
	for (String key : filters.keySet()) {
		if (FilterConfig.partialFilters.contains(key)) {
			String item = filters.get(key);
			where.and().like(key, new SelectArg("%"+item+"%"));
		} else if (!FilterConfig.exactFilters.contains(key)) {
			Object item = filters.get(key);
			where.and().eq(key, new SelectArg(item));
		}
	}
	return where;
}

/**
 * Collects the presentation IDs scheduled for one presenter with a raw join, then returns the
 * filtered presentations with those IDs in this event, ordered by sort. When single is true the
 * rows are folded per session like the other list methods, using shouldDisplaySession to decide
 * headers.
 */
public final PresentationList getForPresenter(String presID, CharSequence searchString, 
		HashMap<String, String> filters, String sort, boolean single) throws SQLException {
	
	List<String> retVal = new ArrayList<String>();
	// presID is bound through the ? placeholder, while the account's event and client IDs are
	// appended as text.
	GenericRawResults<String[]> rawResults = presentationDao.queryRaw("select SchedulePresentationID from PresenterData, "
			+ "ScheduleData where " +
			"scheduleData.SchedulePresenterID=?"
			+ " and scheduleData.SchedulePresenterID = presenterData.PresenterID "
			+ " and PresenterData.appEventID = " + getConference().getAccount().getAppEventID()
			+ " and PresenterData.appClientID = " + getConference().getAccount().getAppClientID(), presID);
	final List<String[]> results = rawResults.getResults();
	for (String[] resultArray : results) {
		retVal.add(resultArray[0]);
	}
	
	final QueryBuilder<PresentationData, String> qb = presentationDao.queryBuilder();
	Where<PresentationData, String> where = applyFilters(qb, searchString, filters);
	where.and().in("presentationID", retVal);
	where.and().eq("appEventID", getConference().getEventId());
	// The same sort string is also compared with "1" below to choose the comparator in the single
	// branch.
	qb.orderByRaw(sort);
	final PresentationList plist = new PresentationList(presentationDao.query(qb.prepare()), getConference());
	if (single) {
		// Grouping needs rows ordered so same-session rows are adjacent; here that depends on the
		// sort the caller passed.
		final List<PresentationData> pList = plist.getItems();
		Conference con = getConference();
		
		List<PresentationData> sessions = new ArrayList<PresentationData>();
		String currentID = "";
		PresentationData firstItem = null;
		int currentCount = 1;
		SessionDao sessionDao = new SessionDao(EventScribeApplication.getInstance(), getConference());
		
		for (int i = 0; i < pList.size(); i++) {
			PresentationData pd = pList.get(i);
			// if this is the first one, skip and store
			if (AppHelper.hasText(currentID)) {
				if (currentID.equals(pd.getSessionID())) {
					currentCount++;
				} else {
					// new session
					if (shouldDisplaySession(firstItem, currentCount)) {
						sessions.add(copyForSession(firstItem, sessionDao));
					} else {
						// ensure super session values
						Session session = sessionDao.getSession(firstItem.getSessionID());
						if (session != null) {
							firstItem.setSuperSessionOrder(session.getSuperSessionOrder());
							firstItem.setSuperSessionLabel(session.getSuperSessionLabel());
						} else {
							firstItem.setSuperSessionOrder("-1");
							firstItem.setSuperSessionLabel("@");
						}
						sessions.add(firstItem);
					}
					currentCount = 1;
				} 
			}
			currentID = pd.getSessionID();
			firstItem = pd;
		}
		// check last item
		if (AppHelper.hasText(currentID) && firstItem != null) {
			if (shouldDisplaySession(firstItem, currentCount)) {
				sessions.add(copyForSession(firstItem, sessionDao));
			} else {
				// ensure super session values
				Session session = sessionDao.getSession(firstItem.getSessionID());
				if (session != null) {
					firstItem.setSuperSessionOrder(session.getSuperSessionOrder());
					firstItem.setSuperSessionLabel(session.getSuperSessionLabel());
				} else {
					firstItem.setSuperSessionOrder("-1");
					firstItem.setSuperSessionLabel("@");
				}
				sessions.add(firstItem);
			}
		}
		
		PresentationList allOneList;
		if (con.getConfig().hasSuperSessions()) {
			Collections.sort(sessions, new ItemComparator(14));
			allOneList = new PresentationList(sessions, con);
		} else {
			allOneList = new PresentationList(sessions, con);
			// No catch here, so an IllegalArgumentException from sorting reaches the caller.
			if ("1".equals(sort)) {
				Collections.sort(allOneList, new ItemComparator(15));
			} else {
				Collections.sort(allOneList, new ItemComparator(16));
			}
		}
		
		return allOneList;
	}
	return plist;
}


/**
 * True for runs of two or more rows, for any row whose session number is not "0" (ignoring case),
 * or for a single row when strict sessions are enforced. One row with session number "12" becomes
 * a header; one row with "0" and strict sessions off is shown as itself.
 */
private boolean shouldDisplaySession(final PresentationData pd, int currentCount) {
	return currentCount > 1 || !pd.getSessionNumber().equalsIgnoreCase("0") 
			|| (currentCount == 1 && getConference().getConfig().enforceStrictSessions());
}

/**
 * Builds a new header row from the session fields of a presentation row: title, sorting title and
 * name from the session name, times from session start and end, and track, presenters and the
 * first two schedule codes copied. Super-session label and order and the session time span come
 * from the Session row, or "@", "-1", "0" and "0" when there is none. No presentation ID is
 * copied.
 */
private static PresentationData copyForSession(PresentationData data, SessionDao sessionDao) {
	PresentationData pd = new PresentationData();
	pd.setTitle(data.getSessionName());
	pd.setSessionID(data.getSessionID());
	pd.setSessionName(data.getSessionName());
	pd.setStart(data.getStart());
	pd.setSessionHeaderStart(data.getSessionStart());
	pd.setDate(data.getDate());
	// The header's start timestamp is the session start, so sorts by start use the session time.
	pd.setStartUNIX(data.getSessionStartUnix());
	if (AppHelper.hasText(data.getSessionNumber())) {
		pd.setNumber(data.getSessionNumber());
	}
	pd.setEnd(data.getSessionEnd());
	pd.setEndUNIX(data.getSessionEndUnix());
	pd.setScheduleCode(data.getScheduleCode());
	pd.setScheduleCode2(data.getScheduleCode2());
	Session session = sessionDao.getSession(data.getSessionID());
	if (session != null) {
		pd.setSuperSessionLabel(session.getSuperSessionLabel());
		pd.setSuperSessionOrder(session.getSuperSessionOrder());
		pd.setSessionStartUnix(session.getSessionTimeStartUnixTime());
		pd.setSessionEndUnix(session.getSessionEndUnix());
	} else {
		pd.setSuperSessionLabel("@");
		pd.setSuperSessionOrder("-1");
		pd.setSessionStartUnix("0");
		pd.setSessionEndUnix("0");
	}
	
	// Runs after the session number from data is set, so a Session's number takes precedence.
	if (session != null) {
		pd.setNumber(session.getNumber());
	}
	pd.setTitleSorting(data.getSessionName());
	pd.setTrackName(data.getTrackName());
	pd.setPresenters(data.getPresenters());
	
		
	return pd;
}

/**
 * Static and taking the loader so it can run inside the batch callable; the first failing update
 * stops the loop and its SQLException propagates.
 */
public static void updateList(PresentationLoader loader, List<Presentation> pResults) throws SQLException {
	for (Presentation p : pResults) {
		loader.presentationDao.update(p.getPresentationData());
	}
}

/**
 * Writes the wrapped row back; an SQLException is caught and not reported to the caller.
 */
public final void savePresentation(Presentation presentation) {
	try {
		presentationDao.update(presentation.getPresentationData());
	} catch (SQLException e) {}
}

/**
 * ORMLite refresh reloads the row's fields from the database into the same PresentationData
 * object; failures are caught and dropped.
 */
public final void refreshPresentation(Presentation presentation) {
	try {
		presentationDao.refresh(presentation.getPresentationData());
	} catch (SQLException e) {}
}

public final void updatePresentations(PresentationList presentations) {
	try {
		// callBatchTasks lets ORMLite run all the updates as one batch; any exception, including
		// one from updateList, is caught below.
		presentationDao.callBatchTasks(() -> {
			updateList(this, presentations);
			return null;
		});
	} catch (final Exception e) {}
}

/**
 * Deletes this client and event's rows whose IDs are not in feed, by querying them first and then
 * deleting the returned objects.
 */
public final void deleteNotIn(ArrayList<PresentationData> feed) {
	ArrayList<String> ids = new ArrayList<String>();
	for (PresentationData presentation : feed) {
		ids.add(presentation.getId());
	}
	try {
		QueryBuilder<PresentationData,String> qb = presentationDao.queryBuilder();
		Where<PresentationData,String> where = qb.where();
		where.eq("appClientID", getConference().getClientId());
		where.and().eq("appEventID", getConference().getEventId());
		where.and().notIn("presentationID", ids);
		List<PresentationData> presentationsList = presentationDao.query(qb.prepare());
		presentationDao.delete(presentationsList);
	} catch (SQLException e) {}
}

public final void saveAll(Iterable<PresentationData> feed) {
	try {
		// feed must be an ArrayList: the cast runs inside the try, so any other Iterable ends in
		// the caught exception and nothing is saved.
		presentationDao.callBatchTasks(new PresentationUpdateTask(this, (ArrayList<PresentationData>) feed));
	} catch (final Exception e){}
}
	
private static final String buildScheduleFilter(final String codeStr, final String colName) {
	final StringBuilder strB = new StringBuilder();
	if(AppHelper.hasText(codeStr)) {
		final String[] codes = codeStr.split("@@@");
		strB.append(" and ");
		strB.append(colName);
		strB.append(" in (");
		boolean first = true;
		for(int i=0; i<codes.length; ++i) {
			if(!first) strB.append(", ");
			strB.append("\"");
			// double any quote so the value cannot end the literal
			strB.append(codes[i].replace("\"", "\"\""));
			strB.append("\"");
			first = false;
		}
		// The trailing space keeps the following "order by" in getDistinctValues from running into
		// the closing parenthesis.
		strB.append(") ");
	}
	return strB.toString();
}

	/**
	 * Raw Dao type, package-visible so the static updateList can reach it through a loader
	 * instance.
	 */
	Dao presentationDao = null;
	
	/**
	 * Gives the base task the same presentation DAO used by every query here.
	 */
	@Override
	protected final Dao getDao() {
		return presentationDao;
	}

	/**
	 * Matches the "presentationID" column used by this class's own lookups and filters.
	 */
	@Override
	protected final String getIdColumnName() {
		return "presentationID";
	}
}
