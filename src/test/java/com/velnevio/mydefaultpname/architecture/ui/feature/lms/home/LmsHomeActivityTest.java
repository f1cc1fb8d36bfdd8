package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LmsHomeActivityTest {

    @Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
        host.AppState.openEvent("100");
    }

    /** Without an LMS session (no cookies) the LMS home sends the user to the LMS login and closes. */
    @Test
    public void withoutSessionGoesToLogin() {
        CookieManager.getInstance().removeAllCookies(null);

        LmsHomeActivity activity = Robolectric.buildActivity(LmsHomeActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LmsLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
