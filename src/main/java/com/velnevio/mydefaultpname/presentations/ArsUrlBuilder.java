package com.velnevio.mydefaultpname.presentations;

import android.util.Base64;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.schedules.ScheduleData;

import java.nio.charset.StandardCharsets;

import app.util.AppHelper;

/**
 * Builds the audience response system (ARS) link of a presentation slide, the same way the
 * poster ARS link is built: "server/app/ars/index.asp?efp=KEY&afp=ACCOUNT", where KEY is Base64 of
 * "accountEventID|harvesterID|slideNumber|scheduleID" (0 when the user has no schedule row) and
 * ACCOUNT the encoded account credentials. A configured ARS base URL replaces the
 * "server/app/ars/index.asp?" part.
 */
public final class ArsUrlBuilder {

	private static final String FORMAT = "%s/app/ars/index.asp?efp=%s&afp=%s";

	private final AccountDetails account;
	private final Presentation presentation;
	private final ScheduleData scheduleData;
	private final String slideNumber;
	private final String serverUrl;
	private final String arsUrl;

	public ArsUrlBuilder(AccountDetails account, Presentation presentation,
			ScheduleData scheduleData, String slideNumber, String serverUrl, String arsUrl) {
		this.account = account;
		this.presentation = presentation;
		this.scheduleData = scheduleData;
		this.slideNumber = slideNumber;
		this.serverUrl = serverUrl;
		this.arsUrl = arsUrl;
	}

	private String buildKey() {
		String combined = account.getAccountEventID() + "|" + presentation.getHarvesterId() + "|"
				+ slideNumber + "|" + (scheduleData != null ? scheduleData.getScheduleID() : "0");
		return Base64.encodeToString(combined.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT)
				.trim();
	}

	public String build() {
		String credentials = AppHelper.encodeAccountCredentials(account);
		if (AppHelper.hasText(arsUrl)) {
			return String.format(FORMAT.replace("%s/app/ars/index.asp?", arsUrl), buildKey(),
					credentials);
		}
		return String.format(FORMAT, serverUrl, buildKey(), credentials);
	}
}
