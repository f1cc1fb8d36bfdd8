package com.velnevio.mydefaultpname.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.testing.LoadedEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class FeedNewCommentActivityTest {

	/** A comment on a post is queued for commentPush with the post's server id and the account, and the screen closes. */
	@Test
	public void postedCommentIsQueuedForServer() throws Exception {
		LoadedEvent event = new LoadedEvent();
		event.account.setAccountID("501");
		event.install();
		FeedData post = new FeedData();
		post.setGuid("post-guid-1");
		post.setServerId("77");
		post.setAppEventID(LoadedEvent.EVENT);
		post.setAppClientID(LoadedEvent.CLIENT);
		FeedNewCommentActivity activity = Robolectric.buildActivity(FeedNewCommentActivity.class,
				new Intent(LoadedEvent.context(), FeedNewCommentActivity.class).putExtra("FEED", (android.os.Parcelable) post)).setup().get();

		((EditText) activity.findViewById(R.id.new_comment)).setText("Great talk");
		activity.findViewById(R.id.post).performClick();

		assertTrue(activity.isFinishing());
		List<?> queued = DatabaseHelper.getHelper(LoadedEvent.context()).getDao(SyncData.class).queryForAll();
		assertEquals(1, queued.size());
		SyncData sync = (SyncData) queued.get(0);
		assertEquals(SyncData.FEED_COMMENT, sync.getDataType());
		Map<String, String> params = new HashMap<>();
		for (SyncParam p : sync.getParamCollection()) {
			params.put(p.getName(), p.getValue());
		}
		assertEquals("Great talk", params.get("comment"));
		assertEquals("77", params.get("activityID"));
		assertEquals("501", params.get("accountID"));
	}
}
