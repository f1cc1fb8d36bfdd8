package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Web pages and PDFs in the in-app browser, and the popup dialog. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    private static String loaded(String url) throws Exception {
        new SampleEvent().save();
        Intent i = WebviewActivity.createIntent(RuntimeEnvironment.getApplication(), url, true, false);
        WebviewActivity a = Robolectric.buildActivity(WebviewActivity.class, i).setup().get();
        return shadowOf((WebView) a.findViewById(R.id.social_webview)).getLastLoadedUrl();
    }

    /** A page link loads as given; a PDF goes through the Google Docs viewer. */
    @Test
    public void pageLoadsDirectlyAndPdfThroughViewer() throws Exception {
        assertEquals("https://www.conference-host.example/venue.html",
                loaded("https://www.conference-host.example/venue.html"));
        assertEquals("http://docs.google.com/viewer?url=https://www.conference-host.example/files/agenda.pdf",
                loaded("https://www.conference-host.example/files/agenda.pdf"));
    }

    /** A popup shows title and message; with no title, the message takes the title's place. */
    @Test
    public void popupShowsTitleAndMessage() {
        PopupActivity p = Robolectric.buildActivity(PopupActivity.class, PopupActivity.createIntent(
                RuntimeEnvironment.getApplication(), "Data Entry Error", "Required entry in <b>Password</b> field"))
                .setup().get();
        assertEquals("Data Entry Error", ((TextView) p.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Required entry in Password field", ((TextView) p.findViewById(R.id.message_tv)).getText().toString());

        p = Robolectric.buildActivity(PopupActivity.class, PopupActivity.createIntent(
                RuntimeEnvironment.getApplication(), null, "No internet connection")).setup().get();
        assertEquals("No internet connection", ((TextView) p.findViewById(R.id.title_tv)).getText().toString());

        p.findViewById(R.id.ok_tv).performClick();
        assertEquals(true, p.isFinishing());
    }
}
