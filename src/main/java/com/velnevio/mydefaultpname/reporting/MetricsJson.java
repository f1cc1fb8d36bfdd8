package com.velnevio.mydefaultpname.reporting;

/**
 * One metrics entry: the id of the tapped or viewed item, when it happened, and the action ("Tap"
 * or "View").
 */
public final class MetricsJson {

	private final long id;
	private final long timestamp;
	private final String action;

	public MetricsJson(long id, long timestamp, String action) {
		this.id = id;
		this.timestamp = timestamp;
		this.action = action;
	}
}
