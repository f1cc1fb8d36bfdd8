/*
 * Row model for tracks stored through ORMLite, keyed by the string id in column "t"; Lombok
 * generates its accessors, equals and hashCode.
 */
package com.velnevio.mydefaultpname.tracks;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class TrackData implements Serializable {	
	private static final long serialVersionUID = -4276624680140566136L;
	
	@DatabaseField(columnName = "t", id = true)
	public String id = null;
	
	@DatabaseField(columnName = "tT")
	public String changeToken = null;
	
	@DatabaseField(columnName = "tN")
	public String trackNumber = null;
	
	@DatabaseField(columnName = "tNa")
	public String trackName = null;

	@DatabaseField(columnName = "tD")
	public String trackDescription = null;
	
	/**
	 * TrackDataManager queries this column by the literal name "appEventID", so renaming it breaks
	 * stale-row deletion; rows need both event and client ids.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;
	
	@DatabaseField(columnName = "appClientID", canBeNull = false )
	private String appClientID = null;
	
}
