package com.velnevio.mydefaultpname.appusers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.testing.FromStart;
import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class AppUserDetailsActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	private LoadedEvent event;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		event = new LoadedEvent();
	}

	private static <A extends Activity> A start(Class<A> type, Intent intent) {
		A activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** An app user's page shows the user (J26). */
	@Test
	public void showsAppUser() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.appusers.AppUser.class, "accountID", "11", "appEventID", LoadedEvent.EVENT, "firstName", "Alan", "lastName", "Turing", "shareStatus", "1", "organization", "NPL", "facebook", "", "twitter", "", "blog", "", "website", "", "linkedIn", "");
		AppUserDetailsActivity activity = start(AppUserDetailsActivity.class, new Intent(LoadedEvent.context(), AppUserDetailsActivity.class).putExtra("appUserId", "11"));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Turing"));
	}

	/** J26 from the start: the App users tile lists Rosalind Franklin, and her page opens with her organisation. */
	@Test
	public void appUserPageOpensFromTheList() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 23);
		host.tap("Franklin, Rosalind", 3000, 30000);

		assertEquals(host.texts().toString(), AppUserDetailsActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Kings Lab"));
	}
}
