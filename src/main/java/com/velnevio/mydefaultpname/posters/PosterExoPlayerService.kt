package com.velnevio.mydefaultpname.posters

import android.content.Intent
import android.net.Uri
import com.velnevio.mydefaultpname.service.BaseService
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import events.CloseTask
import events.PauseTask
import events.PlayTask
import events.PlaybackStartedTask
import events.ReplayTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import app.model.NameHolder
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

/**
 * Plays a poster's audio through the ExoPlayer-based player and reacts to play, pause, replay and
 * close events posted on the event bus.
 */
class PosterExoPlayerService : BaseService() {
    private var localMp3Uri: String? = null
    private var networkVttUri: String? = null
    private lateinit var player: SimpleExoPlayer
    private var dataSourceFactory: DefaultHttpDataSourceFactory? = null
    /**
     * Set by a PlayerEventListener once loading finishes; play and replay requests made before
     * then are deferred to a listener.
     */
    private var prepared = false
    /**
     * Set when building or starting the media source throws; until the next start command, play
     * and replay only post an error message.
     */
    private var failed = false

    /**
     * Builds the audio source for mUri and, when a VTT subtitle URI is present, merges it with a
     * subtitle source.
     */
    private fun buildMediaSource(mUri: Uri): MediaSource {
        // These factories are used to construct two media sources below
        val dataSourceFactory: DefaultHttpDataSourceFactory = this.dataSourceFactory!!
        val extractorsFactory: DefaultExtractorsFactory = DefaultExtractorsFactory()

        val mediaItem = MediaItem.Builder().apply { setUri(mUri) }.build()

        val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem)
        // Throws if the start intent carried no "networkVTTUriExtra"; an empty string means no
        // subtitles.
        if (networkVttUri!!.isEmpty()) {
            return audioSource
        } else {

            val subtitleUri = Uri.parse(networkVttUri)
            val subtitleFormat = Format.Builder().apply {
                setId(null as String?)
                setSampleMimeType("text/vtt")
                setSelectionFlags(-1)
                setLanguage("en")
            }.build()

            val subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(subtitleUri, subtitleFormat, C.TIME_UNSET)

            return MergingMediaSource(audioSource, subtitleSource)
        }
    }

    /**
     * Seeks the current window back to position 0 and starts playing, then announces that playback
     * has started.
     */
    private fun restartPlayback() {
        player.seekTo(player.currentWindowIndex, 0)
        player.setPlayWhenReady(true)

        EventBus.getDefault().post(PlaybackStartedTask())

    }

    override fun onCreate() {
        super.onCreate()

        player = SimpleExoPlayer.Builder(applicationContext).build()

        dataSourceFactory = DefaultHttpDataSourceFactory(ExoPlayerLibraryInfo.DEFAULT_USER_AGENT)

        // Registers for the @Subscribe event handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stop the player, pausing it first when it is currently playing.
            if (player.isPlaying
                && player.playbackState == 3
                && player.playWhenReady
                && player.playbackSuppressionReason == 0
            ) {
                player.stop(false)
            }
            player.stop(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Runs even when stopping threw, so the player is always released.
        player.release()

        EventBus.getDefault().unregister(this)
        dataSourceFactory = null
    }

    @Subscribe
    fun onEvent(event: PlayTask?) {
        if (failed) {
            // There was an error so post an error event.

            EventBus.getDefault().post(
                NameHolder("Error: Could not load audio."))
            // Otherwise, we already have the media and it's prepared so start the
            // audio player.
        } else if (prepared) {
            player.setPlayWhenReady(true)
            EventBus.getDefault().post(PlaybackStartedTask())
            // Otherwise, the media isn't prepared yet.
        } else {
            // Start playback once loading has finished.
            player.addListener(PlayerEventListener(this, 1))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        if (intent != null) {

            localMp3Uri = intent.getStringExtra(
                "localMp3UriExtra"
                    )
            // The network MP3 extra is read but its value is not used.
            intent.getStringExtra(
                "networkMp3UriExtra"
            )
            networkVttUri = intent.getStringExtra(
                "networkVTTUriExtra"
            )

            failed = false
            try {
                // Stops whatever was playing before a new source is loaded.
                player.stop(true)

                // Uri.parse throws on null, which leaves the service in the failed state.
                val audioUri = Uri.parse(localMp3Uri)
                val mediaSource = buildMediaSource(audioUri)

                player.run {
                    // This is the MediaSource representing the media to be played.
                    setMediaSource(mediaSource)

                    prepare()

                    setPlaybackParameters(PlaybackParameters.DEFAULT)
                }

                // Cues are forwarded to the event bus as a ListHolder.
                player.addTextOutput(CueListener())
                // The mode 0 listener marks the service prepared when loading ends and reports the
                // end of playback.
                player.addListener(PlayerEventListener(this, 0))

            } catch (e: Exception) {
                // Remember the failure so later requests report an error.
                failed = true
            }


        }
        // The system restarts the service after it is killed, possibly with a null intent, and
        // nothing is reloaded in that case.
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
            // attach a PlayerEventListener to start it and
            // restart playback when it loads.
        } else {
            // A mode 2 listener seeks back to the start once loading ends.
            player.addListener(PlayerEventListener(this, 2))
        }
    }

    @Subscribe
    fun onEvent(event: PauseTask?) {
        // Pause only while it is playing.
        if (!player.isPlaying) {
            return
        }

        if (player.playbackState == 3 && player.playWhenReady && player.playbackSuppressionReason == 0
        ) {
            player.setPlayWhenReady(false)
        }
    }

    @Subscribe
    fun onEvent(event: CloseTask?) {
        stopSelf()
    }

    companion object {

        @JvmStatic
        fun play(service: PosterExoPlayerService) {
            service.player.setPlayWhenReady(true)
            EventBus.getDefault().post(PlaybackStartedTask())
        }

        @JvmStatic
        fun restartPlayback(service: PosterExoPlayerService) {
            service.restartPlayback()
        }

        @JvmStatic
        fun markPrepared(service: PosterExoPlayerService) {
            service.prepared = true
        }
    }

}
