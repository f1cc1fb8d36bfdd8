package com.velnevio.mydefaultpname.pages;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One stored event-information page: its label in the list, its type ("0" HTML about text, "1"
 * and "2" other kinds the info screen opens) and its content.
 */
@Data
public class PageData implements Serializable {
	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "pageID", id = true)
	private String id = null;

	@DatabaseField(columnName = "label")
	private String label = null;

	@DatabaseField(columnName = "type")
	private String type = null;

	@DatabaseField(columnName = "info")
	private String info = null;

	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;
}
