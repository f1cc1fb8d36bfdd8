package com.velnevio.mydefaultpname.presentations.slides;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The user's notes and bookmark on one slide of a presentation, for one speaker's slide set.
 * Values are kept as the text they arrive in from the notes XML ("1" or "0" for the bookmark and
 * the updated-slides flag notesU).
 */
@DatabaseTable(tableName = "notesdata")
public class NotesData implements Serializable {

	private static final long serialVersionUID = -6310488201473315521L;

	@DatabaseField(generatedId = true, columnName = "id")
	private int id;

	@DatabaseField(columnName = "notesID")
	private String notesID = null;

	@DatabaseField(columnName = "notesUNIXstamp")
	private String notesUNIXstamp = null;

	@DatabaseField(columnName = "notesPresentationID")
	private String notesPresentationID = null;

	@DatabaseField(columnName = "notesSlideNumber")
	private String notesSlideNumber = null;

	@DatabaseField(columnName = "notesText")
	private String notesText = null;

	@DatabaseField(columnName = "notesBookmark")
	private String notesBookmark = null;

	@DatabaseField(columnName = "notesU")
	private String notesU = null;

	@DatabaseField(columnName = "notesSlideVersion")
	private String version = null;

	@DatabaseField(columnName = "notesSpeakerID")
	private String presenterID = null;

	@DatabaseField(columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "synced", defaultValue = "0")
	private String synced = "0";

	public NotesData() {
		super();
	}

	public int getId() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public void setNotesID(String notesID) {
		this.notesID = notesID;
	}

	public void setNotesUNIXstamp(String notesUNIXstamp) {
		this.notesUNIXstamp = notesUNIXstamp;
	}

	public String getNotesPresentationID() {
		return notesPresentationID;
	}

	public void setNotesPresentationID(String notesPresentationID) {
		this.notesPresentationID = notesPresentationID;
	}

	public String getNotesSlideNumber() {
		return notesSlideNumber;
	}

	public void setNotesSlideNumber(String notesSlideNumber) {
		this.notesSlideNumber = notesSlideNumber;
	}

	public String getNotesText() {
		return notesText;
	}

	public void setNotesText(String notesText) {
		this.notesText = notesText;
	}

	public String getNotesBookmark() {
		return notesBookmark;
	}

	public void setNotesBookmark(String notesBookmark) {
		this.notesBookmark = notesBookmark;
	}

	public String getNotesU() {
		return notesU;
	}

	public void setNotesU(String notesU) {
		this.notesU = notesU;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPresenterID() {
		return presenterID;
	}

	public void setPresenterID(String presenterID) {
		this.presenterID = presenterID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
}
