package com.velnevio.mydefaultpname.reporting;

import java.util.List;

/**
 * The metrics batch posted to the metrics server, as Gson writes it: the device and event fields
 * and the entries (each a {@link MetricsJson}).
 */
public final class MetricsAnalysisJson {

	private final List entries;
	private final String version;
	private final String appVersion;
	private final String os;
	private final String deviceModel;
	private final String eventId;

	MetricsAnalysisJson(MetricsAnalysisBuilder builder) {
		this.entries = builder.entries;
		this.version = builder.version;
		this.appVersion = builder.appVersion;
		this.os = builder.os;
		this.deviceModel = builder.deviceModel;
		this.eventId = builder.eventId;
	}
}
