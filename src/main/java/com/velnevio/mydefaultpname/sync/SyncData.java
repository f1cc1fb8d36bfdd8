/*
 * Database row for one pending or finished sync action, with Lombok generating accessors, equals
 * and hashCode. The dataType string says what kind of data the row carries and is the key
 * SyncHandlers uses to pick a sender. Parameter and file child rows are loaded eagerly with the
 * row, and UrlSyncSender reads them to build the request. The synced column records whether the
 * action has been sent.
 */
package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * POJO holding data for a single sync action.
 * 
 */
@lombok.Data
public class SyncData implements Serializable{

	/**
	 * An instance field built from static constants, which are already set when any instance is
	 * created.
	 */
	private final List<String> KILLED_SYNCABLED = Arrays.asList(
			EXHIBITOR_NOTES_DATA_TYPE,
			SLIDE_DATA_TYPE,
			POSTER_NOTES_DATA_TYPE
	);
	
	/**
	 * True only for exhibitor notes, slide notes and poster notes. A null or any other dataType
	 * gives false, because the list holds none of those.
	 */
	public boolean isSyncKilledDueToTraffic(){
		return KILLED_SYNCABLED.contains(getDataType());
	}

	/**
	 * The collection can be null on an object built in memory rather than read from the database,
	 * so null is checked before size.
	 */
	public boolean hasParams() {
		return getParamCollection() != null && getParamCollection().size() > 0;
	}
	
	@DatabaseField(generatedId = true, columnName = "id")
	private int id;
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;
	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;
	@DatabaseField(columnName = "dataId")
	private String dataId = null;
	@DatabaseField(columnName = "dataType")
	private String dataType = null;
	@DatabaseField(columnName = "postData")
	private String postData = null;
	/**
	 * Stored as a string flag. SyncDataDao writes "0" on every insert, and its queries match "0"
	 * for unsent rows and "1" for sent ones.
	 */
	@DatabaseField(columnName = "synced", defaultValue="0")
	private String synced = null;
	/**
	 * Eager, so the child rows are read together with this row. Each SyncParam points back to its
	 * owner through its own foreign field.
	 */
	@ForeignCollectionField(eager = true)
	private ForeignCollection<SyncParam> paramCollection;
	@ForeignCollectionField(eager = true)
	private ForeignCollection<SyncFile> fileCollection;

	// Constants for Data Types
	public static final String BOOTH_DATA_TYPE = "BoothData";
	/**
	 * These values go into dataType and are also used as the handler keys in SyncHandlers.
	 */
	public static final String PRESENTATION_DATA_TYPE = "PresentationData";
	public static final String POSTER_DATA_TYPE = "PosterData";
	public static final String PRESENTER_DATA = "PresenterData";
	public static final String POSTER_SPEAKER_DATA = "PosterSpeakerData";
	public static final String POSTER_PRESENTER_DATA = "PosterPresenterData";
	public static final String EXHIBITOR_NOTES_DATA_TYPE = "ExhibitorNotesData";
	public static final String SLIDE_DATA_TYPE = "SlideNotesData";
	public static final String POSTER_NOTES_DATA_TYPE = "PosterNotesData";
	public static final String MESSAGE_DATA_TYPE = "MessageData";
	public static final String PHOTO_DATA_TYPE = "PhotoData";
	public static final String QUESTION_DATA_TYPE = "QuestionData";
	public static final String ACCOUNT_DATA_TYPE = "AccountDetails";
	public static final String TASK_DATA_TYPE = "TaskData";
	public static final String TEAR_SHEET_DATA = "TearSheetData";
	public static final String GDPR = "Gdpr";
	public static final String MEETING_DATA = "MeetingData";
	public static final String REPORTING_DATA = "ReportingData";
	public static final String PERSONAL_SUMMARY = "PersonalSummary";
	/**
	 * Not a table type: UrlSyncSender compares postData with this exact value to choose a
	 * form-encoded post.
	 */
	public static final String POST_DATA_WITH_RESPONSE = "POST_DATA_WITH_RESPONSE";
	public static final String WHO_DATA = "WhoData";
	public static final String EXHIBITOR_IMPRESSIONS_DATA = "ExhibitorImpressionsData";
	public static final String SEND_EXHIBITOR_INFO_TYPE = "SendExhibitorInfo";
	public static final String FEED_LIKE = "FeedLike";
	public static final String FEED_COMMENT = "FeedComment";
	public static final String APP_USER = "AppUser";
	public static final String CHECK_IN = "CheckIn";
	public static final String TEAM_MEMBER = "TeamMember";

	// Constants for Identifying Syncables
	public static final String BOOTH_SYNCABLE = "BoothSyncable";
	/**
	 * Syncable names are further handler keys, registered next to the data types.
	 */
	public static final String ACCOUNT_SYNCABLE = "AccountSyncable";
	
	
}
