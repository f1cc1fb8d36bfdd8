/*
 * Holds audio state for one presentation's slides in static fields. onCreate builds the shared
 * AudioPlayer and an empty URI list. Each start intent loads the presentation named by its eventID
 * and presentationID extras and appends one audio URI per slide. onDestroy stops and releases the
 * player and drops the list and the presentation. Because mediaPlayer is public and static, other
 * classes can reach the player while the service lives.
 */
package com.velnevio.mydefaultpname.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;

import media.AudioPlayer;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class PlayerService
    extends Service
{
    public static AudioPlayer mediaPlayer;

    private static Presentation presentation;
    private static boolean updatedSlides = false;
    private static ArrayList slideAudioUris;

    @Override
    public final void onCreate() {
        super.onCreate();

        final AudioPlayer mPlayer = new AudioPlayer();
        mPlayer.reset();

        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer = mPlayer;

        new Handler();

        slideAudioUris = new ArrayList();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            Conference conference = Conference.getConference(intent
                    .getStringExtra("eventID"));
            PresentationLoader pl = new PresentationLoader(
                    getApplicationContext(), conference);
            Presentation p = pl.getById(intent
                    .getStringExtra("presentationID"));

            // Is this to play audio for the *updated* slides?
            updatedSlides = intent.getBooleanExtra("updatedSlides", false);

            presentation = p;

            // Slides are numbered from 1 through the count inclusive, so a count of 3 appends URIs
            // for slides 1, 2 and 3 to whatever the list already holds. updatedSlides picks which
            // slide set is counted and read.
            for (int i = 1; i <= presentation.getSlidesCount(updatedSlides); i++) {
                slideAudioUris.add(presentation.getSlideAudioURI(i,
                        updatedSlides, 0));
            }
        }

        // A sticky restart delivers a null intent, which skips loading and keeps the current
        // static state.
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            try {
                // Stop is called only on a prepared player that is playing, and errors from stop
                // or reset are ignored so that release still runs.
                if (mediaPlayer.isPrepared() && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            } catch (Exception e) {
            }
            mediaPlayer.release();
        }
        slideAudioUris = null;

        presentation = null;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
