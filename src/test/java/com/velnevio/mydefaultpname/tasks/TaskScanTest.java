package com.velnevio.mydefaultpname.tasks;

import static org.junit.Assert.assertEquals;

import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eventserver.EventServer;
import host.AndroidHost;

/** The tasks' Scan reads a task's code at its booth; the task opens, and its right answer marks it done. */
@RunWith(RobolectricTestRunner.class)
public class TaskScanTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    @Test
    public void scannedTaskAnsweredRightIsDone() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 28);
        host.tap("Scan", 3000, 30000);
        host.allow(3000, 30000);
        host.scan(FromStart.code("task"), 3000, 30000);
        assertEquals(TaskDisplayActivity.class, host.top().getClass());

        host.tap("Scanners and viewers", 500, 5000);
        host.tap("Submit", 3000, 30000);

        assertEquals("1", new TaskDataDao(RuntimeEnvironment.getApplication()).getTask("T1", "8001")
                .getAchievement().getStatus());
    }
}
