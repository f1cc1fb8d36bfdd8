/*
 * Reacts to ExoPlayer callbacks for one PosterExoPlayerService, with mode choosing the reaction.
 * The service attaches mode 0 when it starts a source: it posts EndVideoTask when playback ends,
 * logs errors and, whenever loading stops, marks the service prepared. Mode 1 also sets the player
 * playing, and any other mode restarts from the beginning. Every mode posts StartVideoTask after
 * marking prepared, which lets later play and replay requests skip adding another listener.
 */
package com.velnevio.mydefaultpname.posters

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import events.EndVideoTask
import events.StartVideoTask
import org.greenrobot.eventbus.EventBus
import app.log.Logger

class PlayerEventListener(
    private val service: PosterExoPlayerService,
    val mode: Int
) : Player.EventListener {
    override fun onPlaybackStateChanged(state: Int) {

        // Listeners added with mode 1 or 2 ignore state changes.
        when(mode) {
            0 -> {
                // 4: playback has ended
                if(state == 4) {
                    EventBus.getDefault().post(EndVideoTask())
                }

            }
            else -> {}
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        when(mode) {
            0 -> {
                Logger.logThrowable(error)
            }

        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        when (mode) {
            0 -> {
                if (!isLoading) {
                    // When finished, mark the service as prepared and
                    // announce that loading is done.
                    PosterExoPlayerService.Companion.markPrepared(service)
                    EventBus.getDefault().post(StartVideoTask())
                }
            }
            1 -> {
                if (!isLoading) {
                    PosterExoPlayerService.Companion.markPrepared(service)
                    PosterExoPlayerService.Companion.play(service)
                    EventBus.getDefault().post(StartVideoTask())
                }
            }
            else -> {
                if (!isLoading) {
                    PosterExoPlayerService.Companion.markPrepared(service)
                    PosterExoPlayerService.Companion.restartPlayback(service)
                    EventBus.getDefault().post(StartVideoTask())
                }
            }
        }
    }
}
