package com.velnevio.mydefaultpname.sponsors;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One stored sponsor of a presentation: its logo and web site, keyed to the presentation by spPID.
 */
@Data
public class SponsorData implements Serializable {
	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "spID", id = true)
	private String spID = null;

	@DatabaseField(columnName = "spPID")
	private String spPID = null;

	@DatabaseField(columnName = "spLogo")
	private String spLogo = null;

	@DatabaseField(columnName = "spURL")
	private String spURL = null;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID")
	private String appClientID = null;
}
