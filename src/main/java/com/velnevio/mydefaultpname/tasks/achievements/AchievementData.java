package com.velnevio.mydefaultpname.tasks.achievements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The signed-in account's result on one task of the scavenger hunt: the task (tid), the number of
 * attempts and the status ("0" or empty not done, "1" done).
 */
@DatabaseTable(tableName = "achievementdata")
public class AchievementData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "tid")
	private String tid;

	@DatabaseField(columnName = "atmpts")
	private String atmpts;

	@DatabaseField(columnName = "status")
	private String status;

	public AchievementData() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getAtmpts() {
		return atmpts;
	}

	public void setAtmpts(String atmpts) {
		this.atmpts = atmpts;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
