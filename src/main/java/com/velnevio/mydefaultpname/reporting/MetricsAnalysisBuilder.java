package com.velnevio.mydefaultpname.reporting;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class MetricsAnalysisBuilder.
 */
public final class MetricsAnalysisBuilder {

	/**
	 * These fields are package-private so that MetricsAnalysisJson can read them straight from the
	 * builder when build runs.
	 */
	List entries;
	String version;
	String appVersion;
	String os;
	String deviceModel;
	String eventId;

	/**
	 * Set OS to android.
	 */
	public final void setOsAndroid() {
		// The OS is only ever set to the fixed value "Android"; there is no setter for any other
		// value.
		os = "Android";
	}

	/**
	 * Sets the version.
	 * 
	 * @param v
	 *            the new version
	 */
	public final void setVersion(String v) {
		version = v;
	}

	/**
	 * Builds the analysis object.
	 * 
	 * @return the Analysis Object
	 */
	public final MetricsAnalysisJson build() {
		// Fields never set are handed over as null; no setter is required before building.
		return new MetricsAnalysisJson(this);
	}

	/**
	 * Sets the Device model.
	 * 
	 * @param dm
	 *            the new device model
	 */
	public final void setDeviceModel(String dm) {
		deviceModel = dm;
	}

	/**
	 * Sets the app version.
	 * 
	 * @param av
	 *            the new app version
	 */
	public final void setAppVersion(String av) {
		appVersion = av;
	}

	/**
	 * Sets the event id.
	 * 
	 * @param eventID
	 *            the new event id
	 */
	public final void setEventId(String eventID) {
		eventId = eventID;
	}

	/**
	 * Sets the entries.
	 * 
	 * @param list
	 *            the new entries
	 */
	public final void setEntries(ArrayList list) {
		entries = list;
	}
}
