package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.navigation.Navigation;

@RunWith(RobolectricTestRunner.class)
public class SlideShowActivityTest {

	/** Slides not yet on the device open the downloader for that presentation, not the viewer. */
	@Test
	public void slidesNotDownloadedOpenTheDownloader() {
		LoadedEvent event = new LoadedEvent().install();
		PresentationData data = LoadedEvent.row(PresentationData.class, "id", "1", "appClientID",
				LoadedEvent.CLIENT, "appEventID", LoadedEvent.EVENT, "title", "Keynote", "slideCount", "3");
		Conference conference = new Conference(event.account, event.config, event.app, event.settings);
		new app.image.ImageLoaderManager(); // what every screen does first: configures the image cache
		android.app.Activity detail = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();

		Navigation.openSlides(detail, new Presentation(data, conference), 0, conference, false, -1);

		Intent started = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(SlideDownloader.class.getName(), started.getComponent().getClassName());
		assertEquals("1", started.getStringExtra("presentationID"));
	}
}
