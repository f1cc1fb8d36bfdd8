package com.velnevio.mydefaultpname.presentations;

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
public class PresentationDisplayActivityTest {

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

	/** The detail screen shows the presentation the list opened. */
	@Test
	public void showsThePresentation() {
		event.install();
		LoadedEvent.row(com.velnevio.mydefaultpname.presentations.PresentationData.class, "id", "1", "appClientID", LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "title", "Keynote", "titleSorting", "Keynote", "scheduleCode", "P", "trackName", "");
		PresentationDisplayActivity activity = start(PresentationDisplayActivity.class, new Intent(LoadedEvent.context(), PresentationDisplayActivity.class).putExtra("presentationID", "1"));
		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Keynote"));
	}

	/** From the start, the "All presentations" tile and (A1.1)'s page, whose bar the user then taps. */
	private static AndroidHost page() throws Exception {
		AndroidHost host = FromStart.home();
		FromStart.tile(host, 46);
		host.tap("(A1.1) The year in review", 3000, 30000);
		assertEquals(host.texts().toString(), PresentationDisplayActivity.class, host.top().getClass());
		return host;
	}

	/** The user goes back from the shown screen to the home tiles. */
	private static void home(AndroidHost host) throws Exception {
		while (!(host.top() instanceof com.velnevio.mydefaultpname.home.BrickWallActivity)) {
			host.top().onBackPressed();
			host.follow(2000, 10000);
		}
	}

	/** From the start: the bar's slides button opens the viewer (through the slide downloader while the slides are not cached). */
	@Test
	public void slidesButtonOpensTheViewer() throws Exception {
		AndroidHost host = page();
		host.tap("Slides", 3000, 30000);
		assertEquals(host.texts().toString(), com.velnevio.mydefaultpname.SlideShowActivity.class, host.top().getClass());
	}

	/** From the start: the viewer's audience response icon on slide 1 of 3 opens the ARS page with slide number 1 in its key. */
	@Test
	public void audienceResponseLinkCarriesTheShownSlide() throws Exception {
		AndroidHost host = page();
		host.tap("Slides", 3000, 30000);
		host.top().findViewById(com.velnevio.eventsatfmi.R.id.ars_iv).performClick();
		String url = host.follow(2000, 10000).getIntent().getStringExtra("webviewUrl");
		String key = new String(android.util.Base64.decode(url.substring(url.indexOf("efp=") + 4, url.indexOf("&afp=")), 0));
		assertEquals(url, "8001|101|1|P1", key);
	}

	/** From the start: a note typed on (A1.1)'s slide in the viewer's Notes mode reaches the stand-in, and "Presentations with notes" lists (A1.1). */
	@Test
	public void slideNoteListsThePresentationUnderPresentationsWithNotes() throws Exception {
		AndroidHost host = page();
		host.tap("Slides", 3000, 30000);
		host.tap("Notes", 1500, 10000);
		((android.widget.EditText) host.top().findViewById(com.velnevio.eventsatfmi.R.id.slide_notes)).setText("Check the staffing figures");
		home(host);
		assertTrue(eventserver.Store.list("notes").toString(), eventserver.Store.list("notes").toString().contains("Check the staffing figures"));
		FromStart.tile(host, 37);
		assertTrue(host.texts().toString(), host.texts().contains("(A1.1) The year in review"));
	}

	/**
	 * From the start: the bar's photo button asks for the camera, the camera app takes the picture
	 * (Navigation.takePicture, then AppHelper.handlePhotoResult), and the "Photos" tile then lists it.
	 */
	@Test
	public void photoButtonTakesAPictureThatPhotosLists() throws Exception {
		AndroidHost host = page();
		host.tap("Photo", 1500, 10000);
		host.allow(3000, 30000);
		assertTrue(host.started().toString(), host.started().contains(com.velnevio.mydefaultpname.feed.FeedNewFeedActivity.class.getName()));
		home(host);
		FromStart.tile(host, 30);
		android.widget.ListView photos = ((com.velnevio.mydefaultpname.photos.PhotoSearchActivity) host.top()).getListView();
		assertEquals(host.texts().toString(), 1, photos.getCount() - photos.getHeaderViewsCount());
	}
}
