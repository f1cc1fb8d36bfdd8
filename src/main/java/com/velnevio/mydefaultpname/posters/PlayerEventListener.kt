package com.velnevio.mydefaultpname.posters

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.c1_2
import events.EndVideoTask
import events.StartVideoTask
import je.f_2
import logging.Logger

/**
 * Mode selects the action taken when loading finishes: 0 only marks the service prepared, 1 also
 * plays, and any other value restarts from the start.
 */
class PlayerEventListener(
    private val service: PosterExoPlayerService,
    val mode: Int
) : c1_2 {
    /**
     * Only mode 0 reports playback end, so the deferred listeners never post EndVideoTask.
     */
    override fun q(state: Int) {

        when(mode) {
            0 -> {
                // 4: playback has ended
                if(state == 4) {
                    f_2.c().h(EndVideoTask())
                }

            }
            else -> {}
        }
    }

    /**
     * Only mode 0 logs errors; the error does not set the service's failed flag.
     */
    override fun h(error: ExoPlaybackException) {
        when(mode) {
            0 -> {
                Logger.d(error)
            }

        }
    }

    /**
     * Listeners are never removed, so every transition to not loading repeats the action,
     * including a replay after each later load.
     */
    override fun i(isLoading: Boolean) {
        when (mode) {
            0 -> {
                if (!isLoading) {
                    // When finished, mark the service as prepared and
                    // announce that loading is done.
                    PosterExoPlayerService.Companion.markPrepared(service)
                    f_2.c().h(StartVideoTask())
                }
            }
            1 -> {
                if (!isLoading) {
                    PosterExoPlayerService.Companion.markPrepared(service)
                    PosterExoPlayerService.Companion.play(service)
                    f_2.c().h(StartVideoTask())
                }
            }
            else -> {
                if (!isLoading) {
                    PosterExoPlayerService.Companion.markPrepared(service)
                    PosterExoPlayerService.Companion.restartPlayback(service)
                    f_2.c().h(StartVideoTask())
                }
            }
        }
    }
    override fun D() {}
    override fun A() {}
    override fun R() {}
    override fun b(i: Int) {}
    override fun P() {}
    override fun x() {}
    override fun s() {}
    override fun c() {}
    override fun t() {}
    override fun j() {}
    override fun p() {}
}
