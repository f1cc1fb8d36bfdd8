package com.velnevio.mydefaultpname.appusers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.velnevio.mydefaultpname.testing.FromStart;
import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.AfterClass;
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
public class AppUserSearchActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	private static <A extends Activity> A start(Class<A> type, Intent intent) {
		A activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Users who did not share their profile stay hidden; favourites mode shows only bookmarked ones. */
	@Test
	public void unsharedHiddenAndFavouritesOnlyBookmarked() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new LoadedEvent().install();
		LoadedEvent.row(com.velnevio.mydefaultpname.appusers.AppUser.class, "accountID", "11", "appEventID", LoadedEvent.EVENT, "firstName", "Alan", "lastName", "Turing", "shareStatus", "1", "bookmarked", "1");
		LoadedEvent.row(com.velnevio.mydefaultpname.appusers.AppUser.class, "accountID", "12", "appEventID", LoadedEvent.EVENT, "firstName", "Ada", "lastName", "Byron", "shareStatus", "1", "bookmarked", "0");
		LoadedEvent.row(com.velnevio.mydefaultpname.appusers.AppUser.class, "accountID", "13", "appEventID", LoadedEvent.EVENT, "firstName", "Hidden", "lastName", "Person", "shareStatus", "0");

		String all = LoadedEvent.texts(start(AppUserSearchActivity.class, new Intent(LoadedEvent.context(), AppUserSearchActivity.class)));
		String favourites = LoadedEvent.texts(start(AppUserSearchActivity.class,
				new Intent(LoadedEvent.context(), AppUserSearchActivity.class).putExtra("favorites", true)));

		assertTrue(all, all.contains("Turing") && all.contains("Byron") && !all.contains("Person"));
		assertTrue(favourites, favourites.contains("Turing") && !favourites.contains("Byron"));
	}

	/** From the start: the App users tile lists the event's app users who share their profile. */
	@Test
	public void appUsersTileListsSharedAppUsers() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 23);
		assertEquals(AppUserSearchActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Franklin, Rosalind"));
	}
}
