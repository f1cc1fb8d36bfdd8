/*
 * Unpacks one queued sync record, whose post data is a single string of fields joined by "@@@",
 * into named form parameters and posts them to the stats endpoint, returning the result of that
 * post.
 */
package com.velnevio.mydefaultpname.reporting;

import app.util.HttpPoster;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncSender;

/**
 * The Class ReportingPostUploader.
 */
public final class ReportingPostUploader implements SyncSender {
	@Override
	public boolean send(SyncData sd, String token) {

		// The fields are read by position, so the record must hold at least 24 pieces in this
		// order or an index lookup below throws; split without a limit also drops trailing empty
		// pieces, which can shorten the array.
		String[] splitStr = sd.getPostData().split("@@@");

		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();

		params.put("eventID", splitStr[0]);
		params.put("clientID", splitStr[1]);
		params.put("AccountID", splitStr[2]);
		params.put("AccountFirstName", splitStr[3]);
		params.put("AccountLastName", splitStr[4]);
		params.put("AccountEmail", splitStr[5]);
		params.put("LogData", splitStr[6]);
		params.put("numSlideViews", splitStr[7]);
		params.put("numActiveSeconds", splitStr[8]);
		params.put("numPresViews", splitStr[9]);
		params.put("numSlideDownloads", splitStr[10]);
		params.put("osVer", splitStr[11]);
		params.put("numNotes", splitStr[12]);
		params.put("os", splitStr[13]);
		params.put("deviceType", splitStr[14]);
		params.put("manufacturer", splitStr[15]);
		params.put("numAnnotations", splitStr[16]);
		params.put("deviceTypeVer ", splitStr[17]);
		params.put("AccountAppExhibitorViews", splitStr[18]);
		params.put("AccountAppPosterDownloads", splitStr[19]);
		params.put("AccountAppPosterBookmarks", splitStr[20]);
		params.put("AccountAppPosterNotes", splitStr[21]);
		params.put("AccountAppPosterViews", splitStr[22]);
		params.put("CrashCount", splitStr[23]);
		// A 25th piece is optional: 24-piece records are sent without the ad click count, and
		// longer ones send it from index 24.
		if (splitStr.length > 24) {
			params.put("numMainScreenAdClicks", splitStr[24]);
		}

		String reportStatsUrl = String.format("https://www.reports.example/app/stats/LogPush2014-01.asp?OS=Android&version=%s&source=android",
				"b68f74ab1");
		return HttpPoster.post(reportStatsUrl, params);
	}
}
