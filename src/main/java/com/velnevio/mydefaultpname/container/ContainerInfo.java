/*
 * Database row, mapped with ORMLite, that holds one container's settings as text: title, banners,
 * app id and version, the menu JSON in production and testing forms, and a filter string.
 * containerEventId is the key used to look a row up. ContainerSaveTask uses it to choose between
 * create and update, and ContainerTileWallActivity uses it to load the row it displays. The int
 * constants are the container types that ContainerNavigator compares against.
 */
package com.velnevio.mydefaultpname.container;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.LinkedHashMap;

import app.util.AppHelper;

public class ContainerInfo implements Serializable {

	private static final long serialVersionUID = 7922206465033016477L;

	public static final int ALL = 1;
	public static final int YEAR = 2;
	public static final int TOPIC = 3;
	public static final int AUDIENCE = 4;
	public static final int MY_EVENTS = 5;

	/**
	 * Generated by the database on insert and mapped to the "id" column that ContainerInfoDao
	 * reports as its id column.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	@DatabaseField(columnName = "title")
	private String title = null;

	@DatabaseField(columnName = "filters")
	private String filters = null;

	@DatabaseField(columnName = "appID")
	private String appID = null;

	@DatabaseField(columnName = "appVersion")
	private String appVersion = null;

	@DatabaseField(columnName = "portBanner")
	private String portBanner = null;

	@DatabaseField(columnName = "landBanner")
	private String landBanner = null;

	/**
	 * Kept as text in the database and turned into a boolean only by isContainerOverridden(),
	 * through AppHelper.isTrueValue.
	 */
	@DatabaseField(columnName = "isContainerOverridden")
	private String isContainerOverridden = null;

	@DatabaseField(columnName = "containers")
	private String containers = null;

	/**
	 * Holds the grid JSON that ContainerTileWallActivity parses into a HomeScreenGrid when the
	 * testing JSON is not chosen.
	 */
	@DatabaseField(columnName = "jsonMenu")
	private String json = null;

	@DatabaseField(columnName = "jsonMenuTesting")
	private String jsonTesting = null;

	@DatabaseField(columnName = "refreshTime")
	private String refreshTime = null;

	@DatabaseField(columnName = "containerEventId")
	private String containerEventId;

	/**
	 * Turns a comma-separated filters string into ordered pairs: each part that parses as an
	 * integer becomes a key, and the part after it becomes its value. For example "3, Topic, 7,
	 * Year" gives {"3"="Topic", "7"="Year"}. Parts that are not numbers are skipped unless they
	 * follow a number. A number in the last position has no value, so the loop stops there.
	 * filters must be set, because split is called on it directly.
	 */
	public LinkedHashMap<String, String> getFilterMap() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

		String[] parts = filters.split(",");
		for (int i = 0; i < parts.length; ++i) {
			try {
				// The parse only tests whether the part is numeric; its value is discarded and the
				// trimmed text is used as the key.
				Integer.parseInt(parts[i].trim());
				map.put(parts[i].trim(), parts[i + 1].trim());
			} catch (NumberFormatException e) {
				// nothing to do
			} catch (ArrayIndexOutOfBoundsException f) {
				break;
			}
		}
		return map;
	}

	public String getAppID() {
		return appID;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getContainerEventId() {
		return containerEventId;
	}

	public String getContainers() {
		return containers;
	}

	public String getFilters() {
		return filters;
	}

	public long getId() {
		return id;
	}

	public String getJson() {
		return json;
	}

	public String getJsonTesting() {
		return jsonTesting;
	}

	public String getLandBanner() {
		return landBanner;
	}

	public String getPortBanner() {
		return portBanner;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	public String getTitle() {
		return title;
	}

	public boolean isContainerOverridden() {
		return AppHelper.isTrueValue(isContainerOverridden);
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setContainerEventId(String containerEventId) {
		this.containerEventId = containerEventId;
	}

	public void setContainers(String containers) {
		this.containers = containers;
	}

	public void setFilters(String filters) {
		this.filters = filters;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsContainerOverridden(String isContainerOverridden) {
		this.isContainerOverridden = isContainerOverridden;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public void setJsonTesting(String jsonTesting) {
		this.jsonTesting = jsonTesting;
	}

	public void setLandBanner(String landBanner) {
		this.landBanner = landBanner;
	}

	public void setPortBanner(String portBanner) {
		this.portBanner = portBanner;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
