/*
 * A serializable photo record mapped to database columns with ORMLite annotations. Besides plain
 * accessors, it derives two values: a sync string joined with "@@@" and a display timestamp. The
 * timestamp is stored as raw epoch milliseconds but returned already formatted. Being Serializable
 * lets lists of photos travel in an Intent extra.
 */
package com.velnevio.mydefaultpname.photos;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PhotoData implements Serializable {

	/**
	 * Keeping this value fixed lets previously serialized instances still deserialize. Changing it
	 * makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -4623713451187469050L;

	/**
	 * The database assigns this on insert, so it is meaningless until the record has been saved.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;
	
	@DatabaseField(columnName = "photoGUID")
	private String photoGUID = null;
	
	@DatabaseField(columnName = "photoCaption")
	private String photoCaption = null;
	
	@DatabaseField(columnName = "photoSharing")
	private String photoSharing = null;
	
	@DatabaseField(columnName = "filename" )
	private String filename = null;
	
	/**
	 * The "0" default applies to the database column, while the Java field starts out null.
	 * PhotoSearchActivity's bookmark filter matches the value "1".
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	private String bookmarked = null;
	
	@DatabaseField(columnName = "timestamp")
	private String timestamp = null;
	
	/**
	 * ORMLite rejects a null here on insert, so the event and client IDs must both be set before
	 * saving.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;
	
	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	public String getSyncPostData(String operation) {
		ArrayList<String> strings = new ArrayList<String>();
		strings.add(operation);
		strings.add(this.getAppEventID());
		strings.add(this.getAppClientID());
		strings.add(this.getPhotoGUID());
		strings.add(this.getPhotoCaption());
		strings.add("1");
		strings.add(this.getFilename());
		return TextUtils.join("@@@", strings);
	}

	/**
	 * Null or empty storage yields "". Otherwise the text is parsed as epoch milliseconds and
	 * formatted in the default locale and time zone as short month, two-digit day, four-digit
	 * year, then the unpadded hour, minutes and an AM/PM marker. Text that is not numeric throws
	 * NumberFormatException.
	 */
	public String getTimestamp() {
		if(this.timestamp == null || this.timestamp.equals("")) {
			return "";
		} else {
			String timeFormat = "MMM dd, yyyy h:mma";
			SimpleDateFormat format = new SimpleDateFormat(timeFormat); 
			return format.format(new Date(Long.valueOf(this.timestamp)));
		}
	}

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}
	
	public String getBookmarked() {
		return bookmarked;
	}
	
	public String getFilename() {
		return filename;
	}
	
	public long getId() {
		return id;
	}
	
	public String getPhotoCaption() {
		return photoCaption;
	}
	
	public String getPhotoGUID() {
		return photoGUID;
	}
	
	public String getPhotoSharing() {
		return photoSharing;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPhotoCaption(String photoCaption) {
		this.photoCaption = photoCaption;
	}

	public void setPhotoGUID(String photoGUID) {
		this.photoGUID = photoGUID;
	}

	public void setPhotoSharing(String photoSharing) {
		this.photoSharing = photoSharing;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
