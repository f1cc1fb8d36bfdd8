package com.velnevio.mydefaultpname.architecture.ui.feature.lms.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.janus.JanusJsonDao;
import com.velnevio.mydefaultpname.janus.JanusJsonTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LmsLoginActivityTest {

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
        EventScribeApplication.setConfigInfo(new ConfigInfo());
    }

    @After
    public void clearCaches() {
        EventScribeApplication.clearCaches();
    }

    /** The LMS login page is the event picker's external login endpoint, loaded in the web view. */
    @Test
    public void loadsExternalLoginEndpoint() {
        Application app = RuntimeEnvironment.getApplication();
        JanusJsonTable row = new JanusJsonTable();
        row.setEventEndpoint("https://janus.example/events.json");
        row.setExternalLogin("https://lms.example/login");
        new JanusJsonDao(app).save(row);

        LmsLoginActivity activity = Robolectric.buildActivity(LmsLoginActivity.class).setup().get();

        assertEquals("https://lms.example/login", shadowOf(activity.webView).getLastLoadedUrl());
    }

    /** Without a login endpoint the screen says so and closes. */
    @Test
    public void missingEndpointClosesWithMessage() {
        LmsLoginActivity activity = Robolectric.buildActivity(LmsLoginActivity.class).setup().get();

        assertEquals("Invalid Login Url", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
