/*
 * Wraps one reporting save as a Runnable so it can be handed to an executor or handler.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.reporting.ReportingData;

final class ReportingRunnable implements Runnable {
	final ItemTracker owner;
	final ReportingData reportingData;

	ReportingRunnable(ItemTracker owner, ReportingData reportingData) {
		super();
		this.owner = owner;
		this.reportingData = reportingData;
	}

	@Override
	public final void run() {
		// The save runs on whichever thread runs this Runnable.
		owner.reporter.save(reportingData);
	}
}
