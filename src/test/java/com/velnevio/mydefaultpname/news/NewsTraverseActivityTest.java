package com.velnevio.mydefaultpname.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTraverseActivityTest {

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
    }

    @After
    public void clearCaches() {
        EventScribeApplication.clearCaches();
    }

    /** The pager opens on the tapped image with its caption, and the arrows step through the captions. */
    @Test
    public void opensOnTappedImageAndStepsBack() {
        host.AppState.openEvent("100");
        new app.image.ImageLoaderManager(); // the image loader set up by the screens before news (home)
        NewsData news = new NewsData();
        news.setId("n1");
        news.setImageUrl("http://127.0.0.1:9/news/");
        news.setIcons("a.jpg@@@b.jpg@@@");
        news.setCaptions("First@@@Second@@@");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsTraverseActivity.class)
                .putExtra("newsData", news)
                .putExtra("imageName", "b.jpg");

        NewsTraverseActivity activity = Robolectric.buildActivity(NewsTraverseActivity.class, intent).setup().get();

        assertEquals("Second", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.right_traverse).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.left_traverse).getVisibility());

        activity.findViewById(R.id.left_traverse).performClick();

        assertEquals("First", activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.left_traverse).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right_traverse).getVisibility());
    }
}
