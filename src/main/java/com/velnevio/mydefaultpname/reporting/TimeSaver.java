package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Time spent on one screen of an event, from the screen's resume to its pause.
 */
@DatabaseTable(tableName = "timesaver")
public class TimeSaver implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "screenName")
	private String screenName;

	/** Elapsed real time in milliseconds when the screen was resumed. */
	@DatabaseField(columnName = "startTime")
	private long startTime;

	/** Elapsed real time in milliseconds when the screen was paused. */
	@DatabaseField(columnName = "endTime")
	private long endTime;

	/** Milliseconds spent on the screen. */
	@DatabaseField(columnName = "elapsedTime")
	private long elapsedTime;

	public TimeSaver() {
	}

	public int getId() {
		return id;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}
}
