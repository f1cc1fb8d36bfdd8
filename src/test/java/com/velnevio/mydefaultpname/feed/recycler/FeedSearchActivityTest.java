package com.velnevio.mydefaultpname.feed.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.testing.FromStart;

import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.velnevio.eventsatfmi.R;

import eventserver.EventServer;
import eventserver.Store;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class FeedSearchActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /**
     * From the start: the Feed tile lists today's sample post with its poster and text; a comment on it reaches the
     * stand-in once.
     */
    @Test
    public void feedTileListsPostsAndACommentReachesTheServerOnce() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 62);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Rosalind Franklin") && texts.contains("Coffee is served in the foyer."));

        host.tap("Comment", 3000, 30000);
        host.type("Comment", "See you there");
        host.tap("Post", 3000, 30000);

        List<Map<String, String>> sent = Store.list("commentpush2017-01.asp");
        assertEquals(sent.toString(), 1, sent.size());
        assertEquals("See you there", sent.get(0).get("comment"));
    }

    /** From the start: a new post, with the profile shared, heads the feed with its poster and text and is one of My Posts. */
    @Test
    public void newPostHeadsTheFeedAndMyPosts() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 62);
        host.top().findViewById(R.id.feed_new_comment).performClick();
        host.follow(3000, 30000);
        host.type("Write your post", "Looking for the imaging workshop");
        host.tap("Post", 3000, 30000);
        host.tap("Yes", 3000, 60000);

        List<String> texts = host.texts();
        assertEquals(texts.toString(), "Ada Lovelace", texts.get(texts.indexOf("Looking for the imaging workshop") - 1));
        host.tap("My Posts", 3000, 30000);
        texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Looking for the imaging workshop") && !texts.contains("Coffee is served in the foyer."));
    }
}
