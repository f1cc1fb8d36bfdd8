/*
 * Handles a click on the main-screen ad. It first sends a report with the conference's event ID
 * under the MainScreenAdClicks type. It then opens parts[3], trimmed, through Navigation.openLink
 * when parts[1] is external, and through Navigation.openUrl otherwise.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.reporting.ReportingData;

import app.navigation.Navigation;

final class MainAdClickListener implements View.OnClickListener{
	MainAdClickListener(final HomeActivity activity, final String[] parts) {
		this.activity = activity;
		this.parts    = parts;
	}
	
	final HomeActivity activity;
	final String[] parts;

	@Override
	public void onClick(View v) {
		// Only link entries with at least four parts are acted on; anything else neither reports
		// nor opens.
		if (!parts[0].equals("link") || (parts.length < 4)) {
			return;
		}
		final HomeActivity context = activity;
		context.getApplicationContext();
		final String eventID = context.getConference().getEventId();
		
		final ReportingData rData = new ReportingData();
		rData.setAppEventID(eventID);
		rData.setDataId("n/a");
		rData.setDataType("MainScreenAdClicks");
		Navigation.sendReport(rData);
		
		if (parts[1].equals("external")){
			Navigation.openLink(context, parts[3].trim());
		} else {
			Navigation.openUrl(context, parts[3].trim());
		}

	}
}
