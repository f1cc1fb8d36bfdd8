package com.velnevio.mydefaultpname.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class IntroAudioServiceTest {

    /** The intro audio is prepared from its url, plays on "playMe", and the service stops when it ends. */
    @Test
    public void preparesThenPlaysToTheEndAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:9/audio/intro.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        IntroAudioService service = Robolectric.buildService(IntroAudioService.class).create().get();

        service.onStartCommand(new Intent(app, IntroAudioService.class).putExtra("uriExtra", url), 0, 1);
        service.onStartCommand(new Intent(app, IntroAudioService.class).putExtra("playMe", "1"), 0, 2);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(shadowOf(service).isStoppedBySelf());

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
