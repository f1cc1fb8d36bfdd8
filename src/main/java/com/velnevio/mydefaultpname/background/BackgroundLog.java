/*
 * ORMLite-mapped row recording, for one event and client, when a background service type last
 * downloaded. TimestampedJob stamps lastDownloadedTimestamp with epoch milliseconds, and
 * DownloadJob compares it with intervals.
 */
package com.velnevio.mydefaultpname.background;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * Table to support background download services
 *
 */
@Data
public class BackgroundLog implements Serializable {

	@DatabaseField(generatedId = true, columnName="id")
	private int id;
	
	@DatabaseField(canBeNull = false, columnName="appEventID")
	private String appEventID = null;
	
	@DatabaseField(canBeNull = false, columnName="appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName="serviceType")
	private String serviceType = null;
	
	/**
	 * Starts at 0, so a row that has never been stamped reads as overdue for any interval.
	 */
	@DatabaseField(columnName="lastDownloadedTimestamp")
	private long lastDownloadedTimestamp;
}
