package com.velnevio.mydefaultpname.feed.recycler;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FeedSearchActivityTest {

	private static void post(String guid, String text, String show) {
		LoadedEvent.row(FeedData.class, "guid", guid, "appEventID", LoadedEvent.EVENT, "appClientID", LoadedEvent.CLIENT,
				"channel", "General", "commentText", text, "show", show, "date", "3/7/2024 02:05:09 PM", "timeMillis", System.currentTimeMillis());
	}

	/** The feed (J39) lists the channel's shown posts (date, latest comment) and leaves out hidden ones. */
	@Test
	public void listsShownPostsOfChannel() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new LoadedEvent().install();
		post("p1", "Coffee in the lobby", "1");
		post("p2", "Removed by moderator", "0");

		FeedSearchActivity activity = Robolectric.buildActivity(FeedSearchActivity.class,
				new Intent(LoadedEvent.context(), FeedSearchActivity.class).putExtra("channelExtra", "General")).setup().get();
		ShadowLooper.idleMainLooper();

		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Thursday, Mar 07, 2024 at 2:05 PM|") && shown.contains("Coffee in the lobby"));
		assertTrue(shown, !shown.contains("Removed by moderator"));
	}
}
