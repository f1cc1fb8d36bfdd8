package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterRepository;
import com.google.android.exoplayer2.util.Assertions;

import app.session.AppUserRepository;
import app.session.DatabaseHelper;
import app.session.SessionState;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The Class ReportStatsQueue.
 */
public final class ReportStatsQueue {

	/** The time stamps of the queue, or the database helper for the stats methods. */
	private Object timestamps;
	
	/** The stored values of the queue, or the account details for the stats methods. */
	private Serializable values;
	
	/** The head. */
	private int head;
	
	/** The size. */
	private int size;

	/** Instantiates a new report stats queue. */
	public ReportStatsQueue() {
		super();
		timestamps = new long[10];
		values = new Object[10];
	}

	/**
	 * Instantiates a new report stats queue.
	 *
	 * @param accountDetails the account details
	 * @param helper the helper
	 */
	public ReportStatsQueue(AccountDetails accountDetails,
			DatabaseHelper helper) {
		super();
		// This constructor sets no arrays, so the queue methods cannot be used on such an
		// instance; it serves the stats methods only.
		head = 1;
		size = 2;
		values = accountDetails;
		timestamps = helper;
	}

	/**
	 * Grow.
	 */
	private void grow() {
		// This cast only holds for a queue made by the no-argument constructor, where values is an
		// Object array.
		int capacity = ((Object[]) values).length;
		// The queue grows only when full. Then head is also the slot just past the tail, so the
		// two copies below unroll the ring in order. Example: with capacity 10 and head 3, slots 3
		// to 9 go to 0 to 6 and slots 0 to 2 go to 7 to 9.
		if (size < capacity) {
			return;
		}
		int newCapacity = capacity * 2;
		long[] newTimestamps = new long[newCapacity];
		Object[] newValues = new Object[newCapacity];
		int beforeWrap = capacity - head;
		System.arraycopy(timestamps, head, newTimestamps, 0, beforeWrap);
		System.arraycopy(values, head, newValues, 0, beforeWrap);
		if (head > 0) {
			System.arraycopy(timestamps, 0, newTimestamps, beforeWrap, head);
			System.arraycopy(values, 0, newValues, beforeWrap, head);
		}
		timestamps = newTimestamps;
		values = newValues;
		head = 0;
	}

	/**
	 * Adds a value with its timestamp.
	 * 
	 * @param timestamp
	 *            the timestamp
	 * @param value
	 *            the value
	 */
	public synchronized void add(long timestamp, Object value) {

		// Clear the queue if the new timestamp is not after the last one.
		if (size > 0) {
			// A timestamp not later than the newest one resets the whole queue, so the queue stays
			// sorted by strictly rising timestamps.
			int tail = (head + size - 1) % ((Object[]) values).length;
			if (timestamp <= ((long[])timestamps)[tail]) {
				clear();
			}
		}

		// The queue must grow only if the head element needs to be overwritten.
		grow();

		// Add timestamp/element to the tail of the queue.
		int tail = (head + size) % ((Object[]) values).length;
		((long[])timestamps)[tail] = timestamp;
		((Object[])values)[tail] = value;
		// Size is raised after the slot is written, so the tail index above is computed from the
		// old size.
		size++;
	}

	/**
	 * Clear.
	 */
	public synchronized void clear() {
		head = 0;
		size = 0;
		// Only the values are nulled so that they can be released; old timestamps stay behind but
		// are never read beyond size.
		Arrays.fill((Object[]) values, null);
	}

	/**
	 * Count by data type.
	 *
	 * @param dataType the data type
	 * @return the int
	 */
	private int countByDataType(String dataType) {
		// 0 selects the reporting data entries
		ReportingClient rc = new ReportingClient(EventScribeApplication.getInstance(),
				0);

		// Counts are limited to the current account's app event id.
		HashMap<String, Object> map = buildEventQuery();
		map.put("dataType", dataType);

		return rc.findByFields(map).size();
	}
	
	/**
	 * Builds the event query.
	 *
	 * @return the hash map
	 */
	public HashMap<String, Object> buildEventQuery() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("appEventID", ((AccountDetails) values).getAppEventID());
		return map;
	}

	/**
	 * Removes elements up to the given timestamp, also taking a later one
	 * when it is closer than the previously removed one.
	 * 
	 * @param timestamp
	 *            the timestamp
	 * @return the last removed element, or null
	 */
	public synchronized Object getAtOrAfter(long timestamp) {
		return seekTimestamp(timestamp, false);
	}

	/**
	 * Handle the queue as a simple queue.
	 * 
	 * @return the poll
	 */
	public synchronized Object poll() {
		// Remove the first element without caring about the timestamp.
		return (size == 0) ? null : removeHead();
	}

	/**
	 * Removes elements up to the given timestamp.
	 * 
	 * @param timestamp
	 *            the timestamp
	 * @return the last removed element, or null
	 */
	public synchronized Object peekAtOrBefore(long timestamp) {
		return seekTimestamp(timestamp, true);
	}

	/**
	 * Seek timestamp.
	 * 
	 * @param timestamp
	 *            the timestamp
	 * @param timestampIsAbsolute
	 *            whether only elements at or before the timestamp are taken
	 * @return the object
	 */
	private Object seekTimestamp(long timestamp, boolean timestampIsAbsolute) {
		Object item = null;
		long minDiff = Long.MAX_VALUE;
		// Each removed element replaces item, so only the last one taken is returned; an empty
		// queue gives null.
		while (size > 0) {
			// Remove head elements whose timestamps are not after the given one.
			// Unless timestampIsAbsolute is set, a later element is also taken
			// while it is closer than the previous one.
			long diff = timestamp - ((long[])timestamps)[head];
			// A later element is taken while its distance ahead is smaller than the last diff.
			// Example: target 100, heads at 90 then 105: diff 10 is taken, then -5 gives 5 < 10,
			// so 105 is also taken.
			if (diff < 0 && (timestampIsAbsolute || -diff >= minDiff)) {
				break;
			}
			minDiff = diff;
			item = removeHead();
		}
		return item;
	}

	/**
	 * Return the head element of the queue, after removing it.
	 * 
	 * @return the object
	 */
	private Object removeHead() {
		// This throws when empty; poll checks size first, and seekTimestamp only calls it while
		// size > 0.
		Assertions.checkState(size > 0);
		Object value = ((Object[])values)[head];
		((Object[])values)[head] = null;
		head = (head + 1) % ((Object[])values).length;
		size--;
		return value;
	}

	/**
	 * Returns the number of queued elements.
	 * 
	 * @return the int
	 */
	public synchronized int size2() {
		return size;
	}
	
	
	/**
	 * The following section are methods for reporting user stats.
	 */

	/**
	 * Gets the total active seconds.
	 *
	 * @return the total active seconds
	 */
	public long getTotalActiveSeconds() {
		
		// 1 selects the time saver entries
		AppUserRepository timeCtrl = new ReportingClient(EventScribeApplication.getInstance(),
				1);
		
		SessionState state = new SessionState();
		state.putLabel("appEventID", ((AccountDetails)values).getAppEventID());
		java.util.List<TimeSaver> timeList = timeCtrl.query(state);
		
		long time = 0;
		for (TimeSaver t : timeList) {
			time = time + t.getElapsedTime();
		}
		
		// Elapsed times are summed and then divided once, so parts of a second are truncated only
		// on the total. Example: 1500 ms + 1700 ms gives 3 seconds.
		return time / 1000;
	}
	
	
	/**
	 * Gets the notes count.
	 *
	 * @return the notes count
	 */
	public int getNotesCount() {

		SessionState state = new SessionState();
		state.putLabel("appEventID", ((AccountDetails) values).getAppEventID());
		state.addExtras("notesData_id");
		state.markFinished();

		annotations.AnnotationDao ad = new annotations.AnnotationDao(
				EventScribeApplication.getInstance());

		java.util.List<?> at = ad.query(state);

		return at.size();
	}
	
	
	/**
	 * Gets the main screen ad click count.
	 *
	 * @return the main screen ad click count
	 */
	public int getMainScreenAdClickCount() {
		return this
				.countByDataType(ReportingData.MAIN_SCREEN_AD_CLICKS_TYPE);
	}

	
	/**
	 * Gets the exhibitor view count.
	 *
	 * @return the exhibitor view count
	 */
	public int getExhibitorViewCount() {
		return this
				.countByDataType(ReportingData.EXHIBITOR_VIEWS_DATA_TYPE);
	}
	
	
	/**
	 * Gets the note with text count.
	 *
	 * @return the note with text count
	 */
	public int getNotesWithTextCount(){

		SessionState state = new SessionState();
		state.putLabel("appEventID", ((AccountDetails) values).getAppEventID());
		// This query filters on notesText with an empty code value.
		state.putCode("notesText", "");
		
		garririx.PresentationDataSource nd = new garririx.PresentationDataSource(
				EventScribeApplication.getInstance());
			java.util.List<?> notes = nd.query(state);
		
		return notes.size();
	}
	
	
	/**
	 * Gets the poster downloaded count.
	 *
	 * @return the poster downloaded count
	 */
	public int getDownloadedPosterCount(){
		int numDownloaded = 0;
		
		PosterRepository posterRepository = new PosterRepository(
				EventScribeApplication.getInstance());
		HashMap<String, Object> map = buildEventQuery();
		List<PosterData> posters = posterRepository.findPosters(map);
		
		for (PosterData p : posters) {
			// Every poster of the event is checked one by one, so the cost grows with the number
			// of posters.
			if (p.posterDownloaded(((AccountDetails)values), "")) {
				numDownloaded++;
			}
		}
		
		return numDownloaded;
	}
	
	
	/**
	 * Gets the poster view count.
	 *
	 * @return the poster view count
	 */
	public int getPosterViewCount() {
		return this.countByDataType(ReportingData.POSTER_VIEWS_DATA_TYPE);
	}

	
	/**
	 * Gets the slide view count.
	 *
	 * @return the slide view count
	 */
	public int getSlideViewCount() {
		return this.countByDataType(ReportingData.SLIDE_VIEWS_DATA_TYPE);
	}

	
	/**
	 * Gets the presentation view count.
	 *
	 * @return the presentation view count
	 */
	public int getPresentationViewCount() {
		return this
				.countByDataType(ReportingData.PRESENTATION_VIEWS_DATA_TYPE);
	}

	/*
	 * Usage-report figures read by the settings screen's "send app usage".
	 */

	/**
	 * Gets the number of the event's presentations the user bookmarked.
	 *
	 * @return the bookmark count
	 */
	public int getBookmarkCount() {
		return countEventRows(com.velnevio.mydefaultpname.presentations.PresentationData.class, "bookmarked", "1");
	}

	/**
	 * Gets the number of the event's presentations that have audio (mp3 segments).
	 *
	 * @return the audio count
	 */
	public int getAudioCount() {
		try {
			com.j256.ormlite.dao.Dao dao = ((DatabaseHelper) timestamps)
					.getDao(com.velnevio.mydefaultpname.presentations.PresentationData.class);
			com.j256.ormlite.stmt.QueryBuilder qb = dao.queryBuilder();
			qb.where().eq("appEventID", new com.j256.ormlite.stmt.SelectArg(((AccountDetails) values).getAppEventID()))
					.and().isNotNull("mp3Segments")
					.and().ne("mp3Segments", "")
					.and().ne("mp3Segments", "0");
			return (int) qb.countOf();
		} catch (java.sql.SQLException e) {
			return 0;
		}
	}

	/**
	 * Gets the number of survey answers stored for the event.
	 *
	 * @return the survey count
	 */
	public int getSurveyCount() {
		return countEventRows(com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData.class, null, null);
	}

	/**
	 * Gets the app's version name.
	 *
	 * @return the app version, or an empty string when it cannot be read
	 */
	public String getAppVersion() {
		android.content.Context context = EventScribeApplication.getInstance();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Gets the device's model name.
	 *
	 * @return the device model
	 */
	public String getDeviceModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * Counts the rows of one stored class for the account's event, optionally limited to one
	 * column value; the values are bound as query arguments.
	 */
	private int countEventRows(Class<?> table, String column, String value) {
		try {
			com.j256.ormlite.dao.Dao dao = ((DatabaseHelper) timestamps).getDao(table);
			com.j256.ormlite.stmt.QueryBuilder qb = dao.queryBuilder();
			com.j256.ormlite.stmt.Where where = qb.where().eq("appEventID",
					new com.j256.ormlite.stmt.SelectArg(((AccountDetails) values).getAppEventID()));
			if (column != null) {
				where.and().eq(column, new com.j256.ormlite.stmt.SelectArg(value));
			}
			return (int) qb.countOf();
		} catch (java.sql.SQLException e) {
			return 0;
		}
	}
}
