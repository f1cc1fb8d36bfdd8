package com.velnevio.mydefaultpname.posters

import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.TimedText
import android.net.Uri
import android.os.Build
import android.os.IBinder
import com.velnevio.mydefaultpname.service.BaseService
import events.CloseTask
import events.PauseTask
import events.PlayTask
import events.PlaybackStartedTask
import events.ReplayTask
import events.StartVideoTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.log.Logger
import media.AudioPlayer
import app.model.NameHolder

/**
 * Plays a poster's local MP3 through the platform MediaPlayer wrapper and reacts to bus events the
 * same way as the ExoPlayer service.
 */
class PosterPlayerService : BaseService(), MediaPlayer.OnTimedTextListener {
    private var localMp3Uri: String? = null
    private lateinit var mediaPlayer: AudioPlayer
    private var failed = false
    private var prepared: Boolean = false

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = AudioPlayer()
        // Puts the player in the idle state so that setDataSource in onStartCommand is valid.
        mediaPlayer.reset()

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Always call the super class first
        super.onDestroy()

        // Release the media player to free up resources.
        if (mediaPlayer != null) {
            try {
                // Stop is called only on a prepared, playing player, because MediaPlayer throws an
                // IllegalStateException when stop is called in other states.
                if (mediaPlayer.isPrepared()) {
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.stop()
                    }
                }
                mediaPlayer.reset()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // Runs even when stop or reset threw, so native resources are always released.
            mediaPlayer.release()
        }

        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: PlayTask?) {
        // If there was an error, post an error message
        if (failed) {
            EventBus.getDefault().post(NameHolder(
                "Error: Could not load audio."))
            // If the media is already prepared, start playback
        } else if (prepared) {
            mediaPlayer.start()
            EventBus.getDefault().post(PlaybackStartedTask())

            // Otherwise, the media hasn't finished preparing so
            // attach a task that starts it when it is prepared.
        } else {
            // Task mode 0 calls startOnPrepared when preparation completes.
            mediaPlayer.addPreparedTask(PosterPlayerTask(this, 0))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Get the uri that defines the media to play
        if (intent != null) {

            localMp3Uri = intent.getStringExtra(
                "localMp3UriExtra"
            )
            intent.getStringExtra(
                "networkMp3UriExtra"
            )

            try {
                // Resets to idle first, because setDataSource fails unless the player is idle, for
                // example when a second start command arrives.
                mediaPlayer.reset()
                prepared = false

                // API 26 and later use AudioAttributes, and older releases use the stream type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val mAudioAttributesBuilder = AudioAttributes.Builder()
                    mAudioAttributesBuilder.setUsage(AudioAttributes.USAGE_MEDIA)
                    mAudioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    mediaPlayer.setAudioAttributes(mAudioAttributesBuilder.build())
                } else {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                }

                mediaPlayer.setDataSource(applicationContext, Uri.parse(localMp3Uri))
                mediaPlayer.prepareAsync()// prepare async to not block main thread

                // Get notified once it is prepared.
                mediaPlayer.addPreparedTask(PosterPlayerTask(this, 1))

            } catch (e: Exception) {
                Logger.logThrowable(e)
                // Remember the failure so later requests report an error.
                failed = true
            }
        }

        return START_STICKY

    }

    @Subscribe
    fun onEvent(event: ReplayTask?) {
        // If there was an error, post an error message
        if (failed) {
            EventBus.getDefault().post(NameHolder(
                "Error: Could not load audio."))
            // If the media is already prepared, restart playback
        } else if (prepared) {
            restartPlayback()
            // Otherwise, the media hasn't finished preparing so
            // attach a task that restarts playback when it is prepared.
        } else {
            // Task mode 2 calls replayOnCompletion, which seeks to 0 and starts.
            mediaPlayer.addPreparedTask(PosterPlayerTask(this, 2))
        }
    }

    private fun restartPlayback() {
        mediaPlayer.seekTo(0)
        mediaPlayer.start()

        EventBus.getDefault().post(PlaybackStartedTask())
    }

    @Subscribe
    fun onEvent(event: PauseTask?) {
        // If it's not playing, return, otherwise pause.
        if (mediaPlayer != null) {
            // Pause is called only on a prepared, playing player, because pausing in other states
            // is an illegal MediaPlayer state.
            if (mediaPlayer.isPrepared()) {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: CloseTask?) {
        stopSelf()
    }

    /**
     * Only logs the subtitle text and does not display it.
     */
    override fun onTimedText(mediaPlayer: MediaPlayer?, timedText: TimedText?) {
        if (timedText != null) {
            Logger.logWarning(timedText.text)
        }
    }

    companion object {

        /**
         * Deferred play used when a PlayTask arrived before preparation finished.
         */
        @JvmStatic
        fun startOnPrepared(service: PosterPlayerService) {
            service.prepared = true
            service.mediaPlayer.start()
            EventBus.getDefault().post(PlaybackStartedTask())
            EventBus.getDefault().post(StartVideoTask())
        }

        @JvmStatic
        fun markPrepared(service: PosterPlayerService) {
            service.prepared = true
            EventBus.getDefault().post(StartVideoTask())
        }

        @JvmStatic
        fun replayOnCompletion(service: PosterPlayerService) {
            service.prepared = true
            service.restartPlayback()
            EventBus.getDefault().post(StartVideoTask())
        }
    }

}
