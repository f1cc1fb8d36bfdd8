package com.velnevio.mydefaultpname.service

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.sync.SyncDataDao
import app.log.Logger
import app.access.AccessChecker
import app.util.AppHelper

class ConferenceSyncer(private val context: Context) {

    private var conference: Conference? = null
    /**
     * Backoff delay in milliseconds, 3000 at the start and again after each successful connection
     * check.
     */
    var delay = 3 * 1000

    @Synchronized
    private fun startSync() {

        val deleter = SyncDataDao(context, conference)

        val syncTask = AccessChecker(8, conference, deleter)

        syncTask.execute()
    }

    /**
     * Start syncing the specific conference.
     */
    fun syncConference(conferenceId: String){

        try {
            conference = Conference.getConference(conferenceId)

            synchronized(this) {
                // Starts a BackoffThread on every pass and waits for the current delay, releasing
                // the lock, until the device is online.
                while (!AppHelper.isOnline(context)) {
                    val backoffThread = BackoffThread(this)
                    backoffThread.start()
                    // Capped at BackoffThread's 30 minute sleep limit; capping delay itself too
                    // keeps the thread's doubling from overflowing into a negative timeout.
                    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    (this as java.lang.Object).wait(minOf(30 * 60 * 1000, delay).toLong())
                    delay = minOf(30 * 60 * 1000, delay)
                }
                // If connection is established, reset delay.
                delay = 3 * 1000
                // Runs only once connectivity is confirmed; any exception, including a failed
                // conference lookup, is logged and dropped.
                startSync()
            }
        }catch (error: Exception){
            Logger.logError(error)
        }
    }

}
