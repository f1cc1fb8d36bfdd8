package com.velnevio.mydefaultpname.posters

import android.content.Intent
import android.net.Uri
import com.velnevio.mydefaultpname.service.BaseService
import com.google.android.exoplayer2.b1_2
import com.google.android.exoplayer2.f0_2
import com.google.android.exoplayer2.h0_2
import com.google.android.exoplayer2.j0_2
import com.google.android.exoplayer2.k1_2
import com.google.android.exoplayer2.m1_2
import events.CloseTask
import events.PauseTask
import events.PlayTask
import events.PlaybackStartedTask
import events.ReplayTask
import je.f_2
import je.m_2
import l8.a_2
import l8.d1_2
import l8.g0_2
import l8.p0_2
import app.model.NameHolder
import s7.k_2
import z8.z_2

/**
 * Plays a poster's audio through the ExoPlayer-based player and reacts to play, pause, replay and
 * close events posted on the event bus.
 */
class PosterExoPlayerService : BaseService() {
    private var localMp3Uri: String? = null
    private var networkVttUri: String? = null
    private lateinit var player: m1_2
    private var dataSourceFactory: z_2? = null
    /**
     * Set by a PlayerEventListener once loading finishes; play and replay requests made before
     * then are deferred to a listener.
     */
    private var prepared = false
    /**
     * Set when building or starting the media source throws; from then on play and replay only
     * post an error message.
     */
    private var failed = false

    /**
     * Builds the audio source for mUri and, when a VTT subtitle URI is present, merges it with a
     * subtitle source.
     */
    private fun buildMediaSource(mUri: Uri): a_2 {
        // These factories are used to construct two media sources below
        val dataSourceFactory: z_2 = this.dataSourceFactory!!
        val extractorsFactory: k_2 = k_2()

        val mediaItem = j0_2().apply { e(mUri) }.a()

        val audioSource = p0_2(dataSourceFactory, extractorsFactory).a(mediaItem)
        // Throws if the start intent carried no "networkVTTUriExtra"; an empty string means no
        // subtitles.
        if (networkVttUri!!.isEmpty()) {
            return audioSource
        } else {

            val subtitleUri = Uri.parse(networkVttUri)
            val subtitleFormat = h0_2().apply {
                S(null)
                e0("text/vtt")
                K()
                g0(-1)
                V("en")
            }.E()

            val subtitleSource = d1_2(subtitleUri, dataSourceFactory, subtitleFormat)

            return g0_2(audioSource, subtitleSource)
        }
    }

    /**
     * Seeks the current window back to position 0 and starts playing, then announces that playback
     * has started.
     */
    private fun restartPlayback() {
        player.Q(player.g(), 0)
        player.T(true)

        f_2.c().h(PlaybackStartedTask())

    }

    override fun onCreate() {
        super.onCreate()

        player = k1_2(applicationContext).o()

        dataSourceFactory = z_2(f0_2.a)

        // Registers for the @m_2 event handlers below; onDestroy unregisters.
        f_2.c().l(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stop the player, pausing it first when it is currently playing.
            if (player.M()
                && player.K() == 3
                && player.J()
                && player.L() == 0
            ) {
                player.W(false)
            }
            player.W(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Runs even when stopping threw, so the player is always released.
        player.P()

        f_2.c().n(this)
        dataSourceFactory = null
    }

    @m_2
    fun onEvent(event: PlayTask?) {
        if (failed) {
            // There was an error so post an error event.

            f_2.c().h(
                NameHolder("Error: Could not load audio."))
            // Otherwise, we already have the media and it's prepared so start the
            // audio player.
        } else if (prepared) {
            player.T(true)
            f_2.c().h(PlaybackStartedTask())
            // Otherwise, the media isn't prepared yet.
        } else {
            // Start playback once loading has finished.
            player.H(PlayerEventListener(this, 1))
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

            try {
                // Stops whatever was playing before a new source is loaded.
                player.W(true)

                // Uri.parse throws on null, which leaves the service in the failed state.
                val audioUri = Uri.parse(localMp3Uri)
                val mediaSource = buildMediaSource(audioUri)

                player.run {
                    // This is the MediaSource representing the media to be played.
                    S(mediaSource)

                    O()

                    U(b1_2.d)
                }

                // Cues are forwarded to the event bus as a ListHolder.
                player.I(CueListener())
                // The mode 0 listener marks the service prepared when loading ends and reports the
                // end of playback.
                player.H(PlayerEventListener(this, 0))

            } catch (e: Exception) {
                // Remember the failure so later requests report an error.
                failed = true
            }


        }
        // The system restarts the service after it is killed, possibly with a null intent, and
        // nothing is reloaded in that case.
        return START_STICKY
    }

    @m_2
    fun onEvent(event: ReplayTask?) {
        // If there was an error, post an error message
        if (failed) {
            f_2.c().h(NameHolder(
                "Error: Could not load audio."))
            // If the media is already prepared, restart playback
        } else if (prepared) {
            restartPlayback()
            // Otherwise, the media hasn't finished preparing so
            // attach a PlayerEventListener to start it and
            // restart playback when it loads.
        } else {
            // A mode 2 listener seeks back to the start once loading ends.
            player.H(PlayerEventListener(this, 2))
        }
    }

    @m_2
    fun onEvent(event: PauseTask?) {
        // Pause only while it is playing.
        if (player.M()) {
            // Returns early when M() is true, so the pause below runs only when M() is false.
            return
        }

        if (player.K() == 3 && player.J() && player.L() == 0
        ) {
            player.T(false)
        }
    }

    @m_2
    fun onEvent(event: CloseTask?) {
        stopSelf()
    }

    companion object {

        @JvmStatic
        fun play(service: PosterExoPlayerService) {
            service.player.T(true)
            f_2.c().h(PlaybackStartedTask())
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
