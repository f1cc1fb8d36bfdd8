package com.velnevio.mydefaultpname.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velnevio.mydefaultpname.testing.LoadedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MessageDetailsActivityTest {

	/** A message opened from its tile (extra "messageId" = guid, as MessageClickListener sends) is shown and marked viewed. */
	@Test
	public void showsMessageAndMarksItViewed() throws Exception {
		new LoadedEvent().install();
		LoadedEvent.row(MessageData.class, "id", "1", "guid", "g1", "appEventID", LoadedEvent.EVENT, "appClientID", LoadedEvent.CLIENT,
				"sentUnixTimeStamp", "1700000000", "title", "Keynote moved", "from", "Organisers", "msg", "Hall B", "viewed", "0");

		MessageDetailsActivity activity = Robolectric.buildActivity(MessageDetailsActivity.class,
				new Intent(LoadedEvent.context(), MessageDetailsActivity.class).putExtra("messageId", "g1")).setup().get();

		String shown = LoadedEvent.texts(activity);
		assertTrue(shown, shown.contains("Keynote moved") && shown.contains("Organisers"));
		assertEquals("1", ((MessageData) DatabaseHelper.getHelper(LoadedEvent.context()).getDao(MessageData.class).queryForId("1")).getViewed());
	}
}
