package com.velnevio.mydefaultpname.photos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.photos.PhotoDao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoSearchActivityTest {

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
    }

    @After
    public void clearCaches() {
        EventScribeApplication.clearCaches();
    }

    private static PhotoData photo(String event, String caption) {
        PhotoData p = new PhotoData();
        p.setAppEventID(event);
        p.setAppClientID("10");
        p.setPhotoCaption(caption);
        p.setFilename(caption + ".jpg");
        return p;
    }

    /** The photo list holds the event's photos; a tap opens the pager at that photo with the whole list. */
    @Test
    public void listsEventPhotosAndOpensPagerAtTappedPhoto() {
        host.AppState.openEvent("100");
        PhotoDao dao = new PhotoDao(RuntimeEnvironment.getApplication());
        dao.save(photo("100", "stage"));
        dao.save(photo("100", "booth"));
        dao.save(photo("200", "elsewhere"));

        PhotoSearchActivity activity = Robolectric.buildActivity(PhotoSearchActivity.class).setup().get();
        List<?> shown = activity.filterItems("");
        activity.onItemClick(null, null, 1, 0);

        assertEquals(2, shown.size());
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailsActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("position", -1));
        assertEquals("booth", ((List<PhotoData>) pager.getSerializableExtra("photos")).get(1).getPhotoCaption());
    }
}
