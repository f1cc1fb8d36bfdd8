package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.presentations.PresentationData;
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
public class PresentationSearchActivityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

	private static void loadEvent() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		LoadedEvent event = new LoadedEvent();
		LoadedEvent.set(event.account, "accountKey", "K");
		LoadedEvent.set(event.account, "accountID", "A1");
		event.install();
	}

	private static PresentationData presentation(String id, String event, String title) {
		PresentationData p = new PresentationData();
		p.setId(id);
		p.setAppClientID(LoadedEvent.CLIENT);
		p.setAppEventID(event);
		p.setTitle(title);
		p.setTitleSorting(title);
		p.setScheduleCode("P");
		return LoadedEvent.save(p);
	}

	private static PresentationSearchActivity open(int searchOption) {
		Bundle bundle = new Bundle();
		bundle.putInt("searchOption", searchOption);
		Intent intent = new Intent(LoadedEvent.context(), PresentationSearchActivity.class)
				.putExtra("bundle", bundle);
		PresentationSearchActivity activity =
				Robolectric.buildActivity(PresentationSearchActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Browse by title lists the loaded event's presentations, A to Z ignoring case. */
	@Test
	public void listsEventPresentationsByTitle() {
		loadEvent();
		presentation("1", LoadedEvent.EVENT, "beta talk");
		presentation("2", LoadedEvent.EVENT, "Alpha talk");
		presentation("3", "OTHER", "Aardvark talk");

		PresentationSearchActivity activity = open(0);

		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.startsWith("A|A|Alpha talk|B|beta talk|"));
		assertFalse(shown, shown.contains("Aardvark"));
	}

	/** Browse by number puts "2" before "10" (numeric, not text, order). */
	@Test
	public void numberOrderIsNumeric() throws Exception {
		loadEvent();
		PresentationData ten = presentation("1", LoadedEvent.EVENT, "Ten");
		ten.setNumber("10");
		PresentationData two = presentation("2", LoadedEvent.EVENT, "Two");
		two.setNumber("2");
		com.j256.ormlite.dao.Dao dao = app.session.DatabaseHelper.getHelper(LoadedEvent.context()).getDao(PresentationData.class);
		dao.update(ten);
		dao.update(two);

		String shown = LoadedEvent.texts(open(12));

		assertTrue(shown, shown.indexOf("Two") >= 0 && shown.indexOf("Two") < shown.indexOf("Ten"));
	}

	/** Typing in the search box narrows the list to the matching titles. */
	@Test
	public void searchTextFiltersTheList() {
		loadEvent();
		presentation("1", LoadedEvent.EVENT, "beta talk");
		presentation("2", LoadedEvent.EVENT, "Alpha talk");
		PresentationSearchActivity activity = open(0);

		((android.widget.EditText) activity.findViewById(com.velnevio.eventsatfmi.R.id.search_box)).setText("alp");
		ShadowLooper.idleMainLooper();

		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Alpha talk"));
		assertFalse(shown, shown.contains("beta talk"));
	}

	/** Tapping a row's bookmark stores the bookmark and queues its push. */
	@Test
	public void bookmarkTapStoresAndQueuesSync() throws Exception {
		loadEvent();
		PresentationData p = presentation("1", LoadedEvent.EVENT, "Alpha talk");
		p.setNumber("1");
		p.setNumberSorting("1");
		app.session.DatabaseHelper.getHelper(LoadedEvent.context()).getDao(PresentationData.class).update(p);
		PresentationSearchActivity activity = open(12);
		LoadedEvent.texts(activity);

		android.view.View icon = activity.getListView().getChildAt(0)
				.findViewById(com.velnevio.eventsatfmi.R.id.bookmarked);
		icon.performClick();
		ShadowLooper.idleMainLooper();

		app.session.DatabaseHelper db = app.session.DatabaseHelper.getHelper(LoadedEvent.context());
		assertEquals("1", ((PresentationData) db.getDao(PresentationData.class).queryForId("1")).getBookmarked());
		java.util.List<com.velnevio.mydefaultpname.sync.SyncData> queued =
				db.getDao(com.velnevio.mydefaultpname.sync.SyncData.class).queryForAll();
		assertEquals(1, queued.size());
		assertEquals("PresentationData", queued.get(0).getDataType());
		assertEquals("K@@@E1@@@A1@@@1@@@1", queued.get(0).getPostData());
	}

	/** From the start: the Rooms by title tile lists the presentations' rooms; a room opens its session, and that its presentations. */
	@Test
	public void roomsByTitleOpensARoomsPresentations() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 69);
		assertTrue(host.texts().toString(), host.texts().contains("Hall A") && host.texts().contains("Room 4"));
		host.tap("Hall A", 3000, 15000);
		assertEquals(PresentationSearchActivity.class, host.top().getClass());
		assertTrue(host.texts().toString(), host.texts().contains("Opening plenary") && !host.texts().contains("Imaging workshop"));
		host.tap("Opening plenary", 3000, 15000);
		String shown = host.texts().toString();
		assertTrue(shown, shown.contains("The year in review") && shown.contains("Nursing at scale"));
	}
}
