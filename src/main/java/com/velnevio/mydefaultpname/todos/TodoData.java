package com.velnevio.mydefaultpname.todos;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One to-do of an event: a title with notes, a due date and time, an importance ("0" low, "1"
 * medium, "2" high) and a status ("0" open, "1" closed); made on the device or downloaded.
 */
@DatabaseTable(tableName = "tododata")
public class TodoData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "guid", id = true)
	private String guid;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appUserId")
	private String appUserId;

	@DatabaseField(columnName = "originatorAccountId")
	private String originatorAccountId;

	@DatabaseField(columnName = "attendeeId")
	private String attendeeId;

	@DatabaseField(columnName = "boothId")
	private String boothId;

	@DatabaseField(columnName = "speakerId")
	private String speakerId;

	@DatabaseField(columnName = "teamMemberId")
	private String teamMemberId;

	@DatabaseField(columnName = "ownerTeamMemberId")
	private String ownerTeamMemberId;

	@DatabaseField(columnName = "title")
	private String title;

	@DatabaseField(columnName = "notes")
	private String notes;

	@DatabaseField(columnName = "date")
	private String date;

	@DatabaseField(columnName = "time")
	private String time;

	@DatabaseField(columnName = "timeUnix")
	private String timeUnix;

	@DatabaseField(columnName = "importance")
	private String importance;

	@DatabaseField(columnName = "status")
	private String status;

	public TodoData() {
	}

	/**
	 * Whether the to-do is done (status "1").
	 */
	public boolean isClosed() {
		return "1".equals(status);
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public String getOriginatorAccountId() {
		return originatorAccountId;
	}

	public void setOriginatorAccountId(String originatorAccountId) {
		this.originatorAccountId = originatorAccountId;
	}

	public String getAttendeeId() {
		return attendeeId;
	}

	public void setAttendeeId(String attendeeId) {
		this.attendeeId = attendeeId;
	}

	public String getBoothId() {
		return boothId;
	}

	public void setBoothId(String boothId) {
		this.boothId = boothId;
	}

	public String getSpeakerId() {
		return speakerId;
	}

	public void setSpeakerId(String speakerId) {
		this.speakerId = speakerId;
	}

	public String getTeamMemberId() {
		return teamMemberId;
	}

	public void setTeamMemberId(String teamMemberId) {
		this.teamMemberId = teamMemberId;
	}

	public String getOwnerTeamMemberId() {
		return ownerTeamMemberId;
	}

	public void setOwnerTeamMemberId(String ownerTeamMemberId) {
		this.ownerTeamMemberId = ownerTeamMemberId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTimeUnix() {
		return timeUnix;
	}

	public void setTimeUnix(String timeUnix) {
		this.timeUnix = timeUnix;
	}

	public String getImportance() {
		return importance;
	}

	public void setImportance(String importance) {
		this.importance = importance;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
