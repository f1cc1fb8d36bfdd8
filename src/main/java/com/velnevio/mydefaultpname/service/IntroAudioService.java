/*
 * Plays one intro audio clip in two steps driven by start intents. An intent carrying uriExtra
 * prepares a player for that URI while a separate thread copies the same file into private
 * storage. A later intent carrying playMe starts the prepared player. When playback ends,
 * PlaybackCompletionListener releases the player and stops the service, and onDestroy releases any
 * player still held.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import java.io.IOException;

/*******************************************************************************
 * This plays the audio for the Intro slides for the app
 ******************************************************************************/
public class IntroAudioService extends BaseService {
    public static final int DEFAULT_FLAGS = 0;
    private MediaPlayer player;

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    /**
     * prepare() is synchronous, so this blocks until the source can play, and any failure throws
     * before a player is returned.
     */
    private MediaPlayer createPlayer(String sURI) throws IOException {
        MediaPlayer mPlayer = new MediaPlayer();

        mPlayer.reset();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setDataSource(this, Uri.parse(sURI));
        mPlayer.prepare();

        return mPlayer;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        String uri = null;

        if (intent != null) {
            uri = intent.getStringExtra("uriExtra");
            if (uri != null) {
                // The file name is the text after the last slash, so media/intro.mp3 gives
                // intro.mp3; a URI without a slash is used whole.
                String filename = uri.substring(uri.lastIndexOf('/') + 1, uri.length());
                AudioDownloadTask pp = new AudioDownloadTask(this, uri, filename);
                Thread t = new Thread(pp);
                t.start();
                try {
                    // The player streams from the given URI, not from the downloaded copy. The old
                    // player is released only after the new one is ready, so a failed prepare
                    // keeps the previous player.
                    MediaPlayer newPlayer = createPlayer(intent.getStringExtra("uriExtra"));
                    if (player != null) {
                        player.release();
                    }
                    player = newPlayer;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                if (intent.getStringExtra("playMe") != null) {
                    if (player != null) {
                        player.start();
                    } else {
                        // A play request that arrives before any player is ready is ignored.
                        return START_STICKY;
                    }
                    player.setOnCompletionListener(new PlaybackCompletionListener(this));
                }
            }
        }
        // The service is sticky in every case, so the system restarts it after it is killed.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

}
