package com.velnevio.mydefaultpname.tasks;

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
public class TaskSearchActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /**
     * From the start: the Tasks tile lists the stand-in's tasks; Leaderboard ranks its players by points compared
     * as numbers (120 before 95).
     */
    @Test
    public void tasksTileListsTasksAndLeaderboardRanksByPoints() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 28);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Visit booth 301") && texts.contains("Name the discoverer of X-rays"));

        host.tap("Leaderboard", 3000, 30000);
        texts = host.texts();
        // the first row shown is the top player (a text comparison would rank "95" first)
        assertTrue(texts.toString(), texts.contains("Alan Turing")
                && (!texts.contains("Rosalind Franklin") || texts.indexOf("Alan Turing") < texts.indexOf("Rosalind Franklin")));
    }

    /** The tabs pick their own lists: Completed shows only the done task (T1), New only the open one (T2). */
    @Test
    public void completedAndNewTabsListTheirTasks() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 28);

        host.tap("Completed", 3000, 30000);
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("Visit booth 301") && !texts.contains("Name the discoverer of X-rays"));

        host.tap("New", 3000, 30000);
        texts = host.texts();
        assertTrue(texts.toString(), !texts.contains("Visit booth 301") && texts.contains("Name the discoverer of X-rays"));
    }
}
