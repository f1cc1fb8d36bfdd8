package com.velnevio.mydefaultpname.news;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.testing.FromStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class NewsTraverseActivityTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        EventServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        EventServer.stop();
    }

    /** From the start: tapping a news item opens its first image with its caption; the right arrow shows the next. */
    @Test
    public void newsItemOpensItsImagesWithCaptions() throws Exception {
        AndroidHost host = FromStart.home();
        FromStart.tile(host, 19);
        host.tap("Registration opens at 08:00", 3000, 30000);

        AppCompatActivity images = (AppCompatActivity) host.top();
        assertEquals(NewsTraverseActivity.class, images.getClass());
        assertEquals("Registration desk", images.getSupportActionBar().getTitle().toString());
        images.findViewById(R.id.right_traverse).performClick();
        assertEquals("Badge counter", images.getSupportActionBar().getTitle().toString());
    }
}
