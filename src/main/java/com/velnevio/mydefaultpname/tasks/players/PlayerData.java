package com.velnevio.mydefaultpname.tasks.players;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One player of the event's scavenger hunt leaderboard: who it is, the points scored and when the
 * score last changed (uts, Unix seconds).
 */
@DatabaseTable(tableName = "playerdata")
public class PlayerData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id", id = true)
	private String id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID;

	@DatabaseField(columnName = "appClientID")
	private String appClientID;

	@DatabaseField(columnName = "accountID")
	private String accountID;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "photo")
	private String photo;

	@DatabaseField(columnName = "points")
	private String points;

	@DatabaseField(columnName = "uts")
	private String uts;

	public PlayerData() {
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

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getUts() {
		return uts;
	}

	public void setUts(String uts) {
		this.uts = uts;
	}
}
