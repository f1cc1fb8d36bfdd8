package com.velnevio.mydefaultpname.maps;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One event map: its label and the URL of the map image.
 */
@DatabaseTable(tableName = "mapdata")
public class MapData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "mapID", id = true)
	private String mapID = null;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	@DatabaseField(columnName = "label")
	private String label = null;

	@DatabaseField(columnName = "url")
	private String url = null;

	public MapData() {
		super();
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public String getMapID() {
		return mapID;
	}

	public String getLabel() {
		return label;
	}

	public String getUrl() {
		return url;
	}

	/** The label is what the map list shows. */
	@Override
	public String toString() {
		return label;
	}
}
