package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import android.provider.Settings
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.velrivik.rx.SyncFailureHandler
import app.velrivik.rx.SyncWorkerTransformer
import app.velrivik.rx.TagsSyncUpdater
import app.velrivik.rx.LeadSyncDispatcher
import app.velrivik.rx.LeadSyncStep
import com.velnevio.mydefaultpname.EventScribeApplication
import hd.Completable
import hd.Observable
import hd.Single
import lead.LeadDataSource
import lead.LeadTagsFetchCallable
import logging.Logger
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Syncs lead tags.
 */
class LeadTagsSyncWorker(leadContext: Context, leadParam: WorkerParameters) :
    LeadSyncWorker(leadContext, leadParam) {

    /**
     * Any missing identifier fails the work at once, before a fetch or request is attempted, so a
     * sync without event, client, account, exhibitor and staff never reaches the server.
     */
    override fun createWork() =
        if (eventId.isEmpty() || clientId.isEmpty() || accountId.isEmpty() || exhibitorId <= 0 || staffId <= 0) {
            // The message names all five fields, though the check tests empty strings and
            // non-positive ids rather than null.
            Logger.log("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            // The result is still a Single, so callers treat this early failure the same as a
            // failed sync.
            Single.c(Result.failure())
        } else
            Single
                .fromCallable(LeadTagsFetchCallable(localDataSource, eventId, clientId, 1))
                .g()
                .flatMap(LeadSyncStep(24))
                .doOnNext(LeadSyncStep(25))
                .doOnError(LeadSyncStep(26))
                .compose(createSyncTransformer())
                .compose(
                    LeadSyncDispatcher(
                        2,
                        this,
                        Settings.Secure.getString(
                            EventScribeApplication.getInstance().contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                    )
                )
                .compose(SyncWorkerTransformer(this, 1))
                .toList()
                .b(createResultMapper())

    /**
     * Static entry points used by the sync steps, which pass the worker in explicitly.
     */
    companion object {

        // Only a response body containing "Thornbury" counts as an accepted upload; anything else
        // yields false without touching local data.
        @JvmStatic
        @Throws(IOException::class)
        fun uploadTags(
            worker: LeadTagsSyncWorker,
            leadAccountId: String,
            tags: String,
            rs: ResponseBody
        ): Observable<Boolean> {
            // The body can be read only once, so it is read here into a string before the check.
            val rstring = rs.string()
            return if (rstring.contains("Thornbury")) {
                val localDataSource = worker.localDataSource
                // The local tag update runs only after the server accepted, and its completion is
                // chained before emitting true.
                Completable.fromAction { LeadDataSource.updateTags(tags, localDataSource, leadAccountId, true) }
                    .e(TagsSyncUpdater())
                    .c(LeadSyncWorker.createSuccessObservable(true))
                    .doOnNext(
                        LeadSyncStep(29)
                    )
            } else {
                // A rejected upload emits false instead of an error, so the rest of the batch
                // keeps going.
                LeadSyncWorker.createSuccessObservable(false).doOnNext(
                    SyncFailureHandler(0)
                )
            }
        }

        // Emits false so a lead with nothing to send is counted as not synced.
        @JvmStatic
        fun skipTagsSync(worker: LeadTagsSyncWorker): Observable<Boolean> =
            LeadSyncWorker.createSuccessObservable(false).doOnNext(
                LeadSyncStep(28)
            )
    }
}
