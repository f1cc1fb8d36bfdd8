package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import app.navigation.Navigation;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocialActivityTest {

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
    }

    @After
    public void clearCaches() {
        EventScribeApplication.clearCaches();
    }

    /** The Twitter option of the social screen loads the event's Twitter page. */
    @Test
    public void twitterOptionLoadsEventTwitterPage() {
        host.AppState.openEvent("100");
        EventScribeApplication.getConfigInfo().setTwitterURL("https://twitter.com/eventconf");

        SocialActivity activity = Robolectric.buildActivity(SocialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SocialActivity.class).putExtra("socialOption", 2))
                .setup().get();

        WebView web = activity.findViewById(com.velnevio.eventsatfmi.R.id.social_webview);
        assertEquals("https://twitter.com/eventconf", shadowOf(web).getLastLoadedUrl());
    }

    /** The hashtag tile opens the hashtag's Twitter page in the app's web view, '#' dropped and '/' escaped. */
    @Test
    public void hashtagTileOpensTwitterPageInWebview() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        Navigation.openTwitterHashtag(home, "#Conf/24");

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://twitter.com/hashtag/Conf%2F24", started.getStringExtra("webviewUrl"));
    }
}
