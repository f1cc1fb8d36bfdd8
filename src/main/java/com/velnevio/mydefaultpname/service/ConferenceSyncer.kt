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
                // Holds the lock and starts a new BackoffThread on every pass until the device is
                // online.
                while (!AppHelper.isOnline(context)) {
                    val backoffThread = BackoffThread(this)
                    backoffThread.start()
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
