package com.velnevio.mydefaultpname.sync

import android.content.Context
import app.util.SharedHelpers
import android.widget.Toast
import com.velnevio.mydefaultpname.conference.Conference
import concurrency.AppExecutors

/**
 * Sends stored SyncData records to the conference server and reports the outcome with a toast.
 */
class SyncDispatcher(private val context: Context) {

    /**
     * Synchronously sync data, which may take some time depending on how long the server takes to
     * respond. Best called from a non-UI thread.
     *
     * @param syncable the data to sync to the server
     * @param successfulSyncMessage an optional localized message to display upon syncronization
     *                              succeeding
     * @param failedSyncMessage an optional localized message to display upon syncronization failing
     */
    fun syncItem(
        syncable: SyncData,
        successfulSyncMessage: String?,
        failedSyncMessage: String?
    ) {
        var couldSync = false

        // Only one item is synced at a time per dispatcher instance.
        synchronized(this) {
            val eventId = syncable.appEventID
            val presentConference = Conference.getConference(eventId)
            if (presentConference?.app != null && presentConference.config != null) {
                // The item is sent unless traffic is killed in the config and this item is also
                // flagged as killed by traffic.
                val onServer = (!presentConference.config.killTraffic() ||
                        (!syncable.isSyncKilledDueToTraffic ))
                if (onServer) {
                    val dao = SyncDataDao(context, null)

                    val type = syncable.dataType
                    val handler = SyncHandlers.getHandler(type)
                    val successfullySent = handler != null && handler.send(
                        syncable,
                        presentConference.app.serverUrl
                    )

                    if (successfullySent) {
                        SharedHelpers.logEventDebug(
                            "Synced data: ${syncable.dataType} ${syncable.postData}",
                            syncable.appEventID)
                        // The record is stored as synced only after the handler reports success,
                        // so failed items stay pending.
                        syncable.synced = "1"
                        dao.save(syncable)
                        couldSync = true
                    } else {
                        SharedHelpers.logEventDebug(
                            "Sync failed for: ${syncable.dataType} ${syncable.postData}",
                            syncable.appEventID
                        )
                    }
                }
            }
        }
        // Any path that did not send, including a missing conference, app or config, shows the
        // failure message.
        val result = if (couldSync) successfulSyncMessage else failedSyncMessage
        if (!result.isNullOrBlank()) {
            // Toasts must be shown on the main thread, while syncItem is expected to run off it.
            AppExecutors.mainThread.execute { showToast(result) }
        }
    }

    private fun showToast(s: String?) =
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show()

}
