package com.velnevio.mydefaultpname.sessions;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One stored session row, filled by app/schedule/ScheduleParser from the schedule XML. The column
 * names are the ones SessionDao queries on (sessionID, date, sessionTimeStartUnixTime, appEventID,
 * appClientID); the setters carry the XML element names (id, name, number, timeStart ...).
 */
public class SessionData implements Serializable {
	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "sessionID", id = true)
	private String sessionID = null;

	@DatabaseField(columnName = "changeToken")
	private String changeToken = null;

	@DatabaseField(columnName = "sessionNumber")
	private String sessionNumber = null;

	@DatabaseField(columnName = "sessionName")
	private String sessionName = null;

	@DatabaseField(columnName = "sessionTimeStart")
	private String sessionTimeStart = null;

	@DatabaseField(columnName = "sessionTimeEnd")
	private String sessionTimeEnd = null;

	@DatabaseField(columnName = "sessionTimeStartUnixTime")
	private String sessionTimeStartUnixTime = null;

	@DatabaseField(columnName = "sessionTimeEndUnixTime")
	private String sessionTimeEndUnixTime = null;

	@DatabaseField(columnName = "ssLabel")
	private String ssLabel = null;

	@DatabaseField(columnName = "ssOrder")
	private String ssOrder = null;

	@DatabaseField(columnName = "date")
	private String date = null;

	@DatabaseField(columnName = "harvPresID")
	private String harvPresID = null;

	@DatabaseField(columnName = "sessionAbstract")
	private String sessionAbstract = null;

	@DatabaseField(columnName = "type")
	private String type = null;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	public SessionData() {
	}

	public String getSessionID() { return sessionID; }
	public void setId(String id) { this.sessionID = id; }

	public String getChangeToken() { return changeToken; }
	public void setChangeToken(String changeToken) { this.changeToken = changeToken; }

	public String getSessionNumber() { return sessionNumber; }
	public void setNumber(String number) { this.sessionNumber = number; }

	public String getSessionName() { return sessionName; }
	public void setName(String name) { this.sessionName = name; }

	public String getSessionTimeStart() { return sessionTimeStart; }
	public void setTimeStart(String timeStart) { this.sessionTimeStart = timeStart; }

	public String getSessionTimeEnd() { return sessionTimeEnd; }
	public void setTimeEnd(String timeEnd) { this.sessionTimeEnd = timeEnd; }

	public String getSessionTimeStartUnixTime() { return sessionTimeStartUnixTime; }
	public void setTimeStartUT(String timeStartUT) { this.sessionTimeStartUnixTime = timeStartUT; }

	public String getSessionTimeEndUnixTime() { return sessionTimeEndUnixTime; }
	public void setTimeEndUT(String timeEndUT) { this.sessionTimeEndUnixTime = timeEndUT; }

	public String getSsLabel() { return ssLabel; }
	public void setSsLabel(String ssLabel) { this.ssLabel = ssLabel; }

	public String getSsOrder() { return ssOrder; }
	public void setSsOrder(String ssOrder) { this.ssOrder = ssOrder; }

	public String getDate() { return date; }

	/** The date without a trailing year from 2010 to 2099: "March 5, 2019" becomes "March 5". */
	public String getDateNoYear() { return date == null ? null : date.replaceFirst(", 20[1-9][0-9]$", ""); }
	public void setDate(String date) { this.date = date; }

	public String getHarvPresID() { return harvPresID; }
	public void setHarvPresID(String harvPresID) { this.harvPresID = harvPresID; }

	public String getSessionAbstract() { return sessionAbstract; }
	public void setSessionAbstract(String sessionAbstract) { this.sessionAbstract = sessionAbstract; }

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }

	public String getAppEventID() { return appEventID; }
	public void setAppEventID(String appEventID) { this.appEventID = appEventID; }

	public String getAppClientID() { return appClientID; }
	public void setAppClientID(String appClientID) { this.appClientID = appClientID; }
}
