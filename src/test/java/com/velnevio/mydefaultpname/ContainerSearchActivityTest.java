package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.session.DatabaseHelper;
import app.xml.BaseXmlHandler;

/** The container's event list shows the container's stored events. */
@RunWith(RobolectricTestRunner.class)
public class ContainerSearchActivityTest {

    @Test
    public void listsTheContainersEvents() throws Exception {
        SampleEvent e = new SampleEvent();
        e.app.setStartUnixTimeStamp("1790000000");
        BaseXmlHandler.setGenericField(e.app, "order", "MQ=="); // "1", Base64 as the server sends it
        e.save();
        DatabaseHelper db = DatabaseHelper.getHelper(RuntimeEnvironment.getApplication());
        AppInfo second = new AppInfo();
        second.setEventID("8002");
        second.setClientID(SampleEvent.CLIENT);
        second.setEventName("Riverside Tech Expo");
        second.setStartUnixTimeStamp("1790500000");
        BaseXmlHandler.setGenericField(second, "order", "Mg=="); // "2"
        db.getDao(AppInfo.class).create(second);
        ContainerInfo container = new ContainerInfo();
        container.setTitle("Sample Events Co");
        container.setAppID("9381");
        container.setFilters("1,All");
        db.getDao(ContainerInfo.class).create(container);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        ContainerSearchActivity a = Robolectric.buildActivity(ContainerSearchActivity.class, new Intent())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, a.getListView().getAdapter().getCount());
    }
}
