package com.velnevio.mydefaultpname.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnevio.mydefaultpname.testing.FromStart;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
     * J43 from the start: the To-dos tile, "Add a to-do", a title, due date and time, Save; back on the list, the Open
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
}
