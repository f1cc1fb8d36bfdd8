package com.velnevio.mydefaultpname.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.testing.FromStart;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class TodoSearchActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /**
     * From the start: the To-dos tile, "Add a to-do", a title, due date and time, Save; back on the list, the Open
     * tab shows the user's new to-do and not the stand-in's, which are no one's own.
     */
    @Test
    public void addedTodoIsListedAsOwnOpenTodo() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 50);
        host.tap("Add a to-do", 3000, 30000);
        host.type("Title", "Pack the poster");
        host.type("Due date", "12/15/2026");
        host.type("Due time", "9:00 AM");
        host.tap("Save", 3000, 30000);

        assertEquals(TodoSearchActivity.class, host.top().getClass());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Pack the poster"));
        assertFalse(texts.toString(), texts.contains("Collect badge"));
    }

    /** The user's own to-do opens with Delete, and Delete, Yes takes it off the list. */
    @Test
    public void ownTodoIsDeleted() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 50);
        host.tap("Add a to-do", 3000, 30000);
        host.type("Title", "Return the badge");
        host.type("Due date", "12/15/2026");
        host.type("Due time", "12:30 PM");
        host.tap("Save", 3000, 30000);
        host.tap("Return the badge", 3000, 30000);
        host.tap("Delete", 3000, 30000);
        host.tap("Yes", 3000, 30000);

        assertEquals(TodoSearchActivity.class, host.top().getClass());
        assertFalse(host.texts().toString(), host.texts().contains("Return the badge"));
    }

    /** The action bar's up arrow on the to-do list closes it and opens the home screen. */
    @Test
    public void upArrowGoesHome() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 50);
        Activity list = host.top();
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        host.follow(3000, 30000);

        assertTrue(list.isFinishing());
        assertEquals(BrickWallActivity.class, host.top().getClass());
    }
}
