package com.velnevio.mydefaultpname.booths.notes;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.j256.ormlite.field.DatabaseField;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;

/**
 * Object that information about exhibitor notes that a user has taken.
 * The notes associated with an exhibitor have an unique ID and are associated
 * with the exhibitor and the user that took the notes. The notes data contains
 * information about the audio notes associated with the note. The URI for the
 * audio recording is stored here, as well as the location where the audio file was
 * uploaded to the server.
 */
public class ExhibitorNotesData implements Serializable {
	/**
	 * The IDs in the file name keep the recordings of different booths apart.
	 */
	private static final long serialVersionUID = -3896835344107963092L;

	/** Audio filename format. ex: clientID-eventID-companyID-boothID.m4a */
	public static final String SAVED_AUDIO_FILENAME = "%s-%s-%s-%s.m4a";
	
	
	//
	// OBJECT MAPPINGS
	//
	
	/** Unique NotesID associated with these notes of an exhibitor. */
	@DatabaseField(columnName = "notesID", id = true)
	private String notesID = null;
	/** Unique app EventID associated with these notes. */
	@DatabaseField(columnName="appEventID", canBeNull=false)
	private String appEventID = null;
	/** Unique app ClientID associated with these notes. */
	@DatabaseField(columnName="appClientID", canBeNull=false)
	private String appClientID = null;
	/** UNIX timestamp of when the note object was last updated. */
	@DatabaseField(columnName="notesUNIXstamp")
	private String notesUNIXstamp = null;
	/** EventID of a past or current event that the user has associated with notes.*/
	@DatabaseField(columnName="notesEventID")
	private String notesEventID = null;
	/** ClientID of a past or current client that the user has associated with notes.*/
	@DatabaseField(columnName="notesClientID")
	private String notesClientID = null;
	/** AccountID of the user who took the notes. */
	@DatabaseField(columnName="notesAccountID")
	private String notesAccountID = null;
	/** BoothID of the sponsor's booth that the user is examining. */
	@DatabaseField(columnName="notesBoothID")
	private String notesBoothID = null;
	/** CompanyID of the sponsor that the user is examining. */
	@DatabaseField(columnName="notesCompanyID")
	private String notesCompanyID = null;
	/** Notes for the exhibiting company that the user is examining. */
	@DatabaseField(columnName="notesText")
	private String notesText = null;
	/** Filename of the audio note uploaded to the server. */
	@DatabaseField(columnName="notesAudioFileName")
	private String notesAudioFileName = null;
	/** Size in bytes of the audio note that has be uploaded to the server. */
	@DatabaseField(columnName="notesAudioSize")
	private String notesAudioSize = null;
	/** Path of the audio note uploaded to the server. */
	@DatabaseField(columnName="notesAudioLocation")
	private String notesAudioLocation = null;

	
	//
	// CLASS MEMBERS
	//
	
	/**
	 * Automatically generate this file's audio filename using its client,
	 * event, company and booth IDs.
	 * @return Filename for the booth notes' audio recording.
	 */
	public String getAudioFilename() {
		// For example, client "c1", event "e2", company "7" and booth "B4" give "c1-e2-7-B4.m4a".
		return String.format(SAVED_AUDIO_FILENAME, 
							 getAppClientID(), 
							 getAppEventID(), 
							 getNotesCompanyID(), 
							 getNotesBoothID());
	}
	
	/**
	 * Get the local filepath where the audio recording should reside.
	 * @param destDir Root directory for the audio file.
	 * @return Pathname of the audio recorded from a sponsor's booth.
	 */
	public String getAudioURI(String destDir) {
		// A local file takes priority. The server URL is used only when hasAudio is true but no
		// local path is found.
		if (hasAudio(destDir)) {
			String localPath = getFileAudioURI(destDir);
			if (localPath != null) {
				return localPath;
			}
			return getAudioFileURL();
		}
		// Without audio, the intended local path is returned so the recorder can create the file
		// there.
		return new StringBuilder().append(destDir).append("/").append(getAudioFilename()).toString();
	}
	
	/**
	 * Check whether or not this note object has an associated audio recording.
	 * @param destDir Root directory for the audio file.
	 * @return True if the audio file exists in the directory or on the server, false otherwise.
	 */
	public boolean hasAudio(String destDir) {
		// A local file or a server location counts as audio.
		return AppHelper.hasText(getFileAudioURI(destDir)) || AppHelper.hasText(getNotesAudioLocation());
	}
	
	/**
	 * Get the local filesystem path for this note's audio file.
	 * @param destDir Root directory for the audio file.
	 * @return Path of the audio file, if it exists.
	 */
	public String getFileAudioURI(String destDir) {
		StringBuilder sb = new StringBuilder().append(destDir).append("/").append(getAudioFilename());
		File audio = new File(sb.toString());
		if (audio.exists()) {
			// The file is made world readable before its path is handed to the media player.
			audio.setReadable(true, false);
			return audio.getAbsolutePath();
		}
		return null;
	}
	
	/**
	 * Get the URL for the audio file stored on the server.
	 * @return URL of the audio file, which may not exist.
	 */
	public String getAudioFileURL() {
		// The note must have a server location set; the location is joined to the file name with
		// exactly one "/".
		if (getNotesAudioLocation().endsWith("/")) {
			return getNotesAudioLocation() + getAudioFilename();
		} else {
			return getNotesAudioLocation() + "/" + getAudioFilename();
		}
	}
	
	/**
	 * Generate the POST data for inserting this booth notes. The account
	 * details and the note fields are joined with an "@@@" delimiter.
	 * @param acctDetails Details of the user who took these notes.
	 * @return Post data for inserting the notes.
	 */
	public String getSyncPostData(AccountDetails acctDetails) {
		// The post data has ten "@@@"-separated fields in this order: account ID, first name, last
		// name, key, email, client ID, event ID, booth ID, company ID and notes text.
		List<String> fields = new ArrayList<String>();
		fields.add(acctDetails.getAccountID());
		fields.add(acctDetails.getAccountFirstName());
		fields.add(acctDetails.getAccountLastName());
		fields.add(acctDetails.getAccountKey());
		fields.add(acctDetails.getAccountEmail());
		fields.add(acctDetails.getAppClientID());
		fields.add(acctDetails.getAppEventID());
		fields.add(getNotesBoothID());
		fields.add(getNotesCompanyID());
		fields.add(getNotesText());
		return TextUtils.join("@@@", fields);
	}
	
	
	//
	// GETTERS/SETTERS
	//

	/** Get the unique ID for these notes. */
	public String getNotesID() {
		return notesID;
	}

	/** Set the unique ID for these notes. */
	public void setNotesID(String notesID) {
		this.notesID = notesID;
	}

	/** Get the unique app ID associated with these notes. */
	public String getAppEventID() {
		return appEventID;
	}

	/** Set the unique app ID associated with these notes. */
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	/** Get the unique client ID associated with these notes. */
	public String getAppClientID() {
		return appClientID;
	}

	/** Set the unique client ID associated with these notes. */
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	/** Get the UNIX timestamp of the notes object's last update. */
	public String getNotesUNIXstamp() {
		return notesUNIXstamp;
	}

	/** Set the UNIX timestamp of the notes object's last update. */
	public void setNotesUNIXstamp(String notesUNIXstamp) {
		this.notesUNIXstamp = notesUNIXstamp;
	}

	/** Get the EventID of a past or current event that is associated with notes. */
	public String getNotesEventID() {
		return notesEventID;
	}

	/** Set the EventID of a past or current event that is associated with notes. */
	public void setNotesEventID(String notesEventID) {
		this.notesEventID = notesEventID;
	}

	/** Get the ClientID of a past or current client that is associated with notes. */
	public String getNotesClientID() {
		return notesClientID;
	}

	/** Set the ClientID of a past or current client that is associated with notes. */
	public void setNotesClientID(String notesClientID) {
		this.notesClientID = notesClientID;
	}

	/** Get the AccountID of the user whose booth notes are contained in this note object. */
	public String getNotesAccountID() {
		return notesAccountID;
	}

	/** Set the AccountID of the user whose booth notes are contained in this note object. */
	public void setNotesAccountID(String notesAccountID) {
		this.notesAccountID = notesAccountID;
	}

	/** Get the unique ID of the booth for which we have notes. */
	public String getNotesBoothID() {
		return notesBoothID;
	}

	/** Set the unique ID of the booth for which we have notes. */
	public void setNotesBoothID(String notesBoothID) {
		this.notesBoothID = notesBoothID;
	}

	/** Get the unique ID of the sponsor whose booth is being examined. */
	public String getNotesCompanyID() {
		return notesCompanyID;
	}

	/** Set the unique ID of the sponsor whose booth is being examined. */
	public void setNotesCompanyID(String notesCompanyID) {
		this.notesCompanyID = notesCompanyID;
	}

	/** Get the filename of the audio note. This may not exist on the server. */
	public String getNotesAudioFileName() {
		return notesAudioFileName;
	}

	/** Set the filename of the audio note. This may not exist on the server. */
	public void setNotesAudioFileName(String notesAudioFileName) {
		this.notesAudioFileName = notesAudioFileName;
	}

	/** Get the size of the audio note file. This value may not exist. */
	public String getNotesAudioSize() {
		return notesAudioSize;
	}

	/** Set the size of the audio note file. This value may not exist. */
	public void setNotesAudioSize(String notesAudioSize) {
		this.notesAudioSize = notesAudioSize;
	}

	/** Get the path where the audio file is stored on the server. This may not exist. */
	public String getNotesAudioLocation() {
		return notesAudioLocation;
	}

	/** Set the path where the audio file is stored on the server. This may not exist. */
	public void setNotesAudioLocation(String notesAudioLocation) {
		this.notesAudioLocation = notesAudioLocation;
	}

	/** Get the notes that the user took for this 
     * sponsor's booth. This may not exist. */
	public String getNotesText() {
		return notesText;
	}

	/** Set the notes that the user took for this 
     * sponsor's booth. This may not exist. */
	public void setNotesText(String notesText) {
		this.notesText = notesText;
	}

}
