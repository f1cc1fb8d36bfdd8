/*
 * Runs one background download of data type 29 for the conference named by the "eventId" extra,
 * and does nothing while offline. After a first successful download, it requires a config row for
 * the event. It then rebuilds the downloader from a freshly loaded conference and downloads again
 * if that downloader is enabled. The outcome is announced on the default EventBus as EndPosition
 * for success or StartPosition for failure, and is logged.
 */
package com.velnevio.mydefaultpname.todos

import android.app.IntentService
import android.content.Intent
import app.util.SharedHelpers
import app.model.EndPosition
import app.model.StartPosition
import app.session.SessionState
import app.util.AppHelper
import com.velnevio.mydefaultpname.config.ConfigDbAdapter
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.conference.Conference
import org.greenrobot.eventbus.EventBus

class TodoIntentService : IntentService("TodoIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        val conference = Conference.getConference(
            intent!!.getStringExtra("eventId")
        )
        if (AppHelper.isOnline(applicationContext)) {
            var task =
                SharedHelpers.createDownloader(LOGGING_PRIORITY, conference)
            var success = task.download()
            if (success) {
                val niceQuery = SessionState()
                niceQuery.putLabel("appEventID", conference.eventId)
                (ConfigDbAdapter(application).findFirst(niceQuery) as ConfigInfo?)!!
                // The conference is reloaded by id, so the second downloader sees state written by
                // the first download.
                task = SharedHelpers.createDownloader(LOGGING_PRIORITY, Conference.getConference(conference.eventId))
                if (task.isEnabled) {
                    success = task.download()
                }
            }
            // Events and the log entry happen only when the last downloader built is enabled.
            // Otherwise the outcome goes unreported.
            if (task.isEnabled) {
                val status: String
                if (success) {
                    EventBus.getDefault().post(EndPosition(LOGGING_PRIORITY))
                    status = "success"
                } else {
                    EventBus.getDefault().post(StartPosition(LOGGING_PRIORITY))
                    status = "failed"
                }
                val message = String.format("%s downloaded status - %s", AppHelper.getDataTypeName(LOGGING_PRIORITY), status)
                SharedHelpers.logDebug(message)
            }
        }
    }

    companion object {
        /**
         * Data type code passed to the downloaders, the EventBus events and the name lookup for
         * the log text.
         */
        private const val LOGGING_PRIORITY = 29
    }
}
