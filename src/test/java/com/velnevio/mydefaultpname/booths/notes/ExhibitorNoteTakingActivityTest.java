package com.velnevio.mydefaultpname.booths.notes;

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
import eventserver.Store;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorNoteTakingActivityTest {

	private LoadedEvent event;

	@BeforeClass
	public static void startStandIn() throws Exception {
		EventServer.start();
	}

	@AfterClass
	public static void stopStandIn() {
		EventServer.stop();
	}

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

	/** Saving a typed exhibitor note stores it, queues its push and closes the popup. */
	@Test
	public void savingANoteStoresAndQueuesIt() throws Exception {
		event.install();
		com.velnevio.mydefaultpname.booths.BoothData booth = LoadedEvent.row(com.velnevio.mydefaultpname.booths.BoothData.class, "boothID", "3", "companyID", "3", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "companyName", "Acme Corp", "nameSort", "Acme Corp", "companyBoothNumber", "101", "isExhibitor", "1");
		ExhibitorNoteTakingActivity activity = start(ExhibitorNoteTakingActivity.class, new Intent(LoadedEvent.context(), ExhibitorNoteTakingActivity.class).putExtra("boothExtra", booth));
		((android.widget.EditText) activity.findViewById(com.velnevio.eventsatfmi.R.id.exNoteET)).setText("Call back on Monday");

		activity.save(null);

		app.session.DatabaseHelper db = app.session.DatabaseHelper.getHelper(LoadedEvent.context());
		java.util.List<ExhibitorNotesData> notes = db.getDao(ExhibitorNotesData.class).queryForAll();
		org.junit.Assert.assertEquals(1, notes.size());
		org.junit.Assert.assertEquals("Call back on Monday", notes.get(0).getNotesText());
		java.util.List<com.velnevio.mydefaultpname.sync.SyncData> queued =
				db.getDao(com.velnevio.mydefaultpname.sync.SyncData.class).queryForAll();
		org.junit.Assert.assertEquals(1, queued.size());
		org.junit.Assert.assertEquals("ExhibitorNotesData", queued.get(0).getDataType());
		assertTrue(activity.isFinishing());
	}

	/** From the start: the booth page's notes button opens the exhibitor notes, and the saved note reaches the stand-in. */
	@Test
	public void boothNotesButtonSavesANoteThatIsPushed() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 3);
		host.tap("Exhibitors", 3000, 15000);
		host.tap("Contoso Care", 3000, 30000);
		host.tap("Notes", 3000, 30000);
		assertTrue(host.texts().toString(), host.top() instanceof ExhibitorNoteTakingActivity);
		host.type("Notes", "Ask about the hand gel");
		host.tap("Save", 3000, 30000);
		assertTrue(Store.list("exnotes").toString(), Store.list("exnotes").toString().contains("Ask about the hand gel"));
	}
}
