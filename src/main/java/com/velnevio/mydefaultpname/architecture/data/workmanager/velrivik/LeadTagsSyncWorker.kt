/*
 * Runs the WorkManager job that syncs lead tags and returns a Single<Result>. createWork checks
 * the worker's ids, then runs DispatchTask(localDS, eventIdValue, clientIdValue, 1) and passes its
 * output through LeadSyncStep, the sync transformers and LeadSyncDispatcher with 2 and the
 * ANDROID_ID. It then collects every emission into one list, which createResultMapper turns into
 * the Result. The companion functions build the Boolean results for a tags upload or a skip.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import android.provider.Settings
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.velrivik.rx.SyncWorkerTransformer
import app.velrivik.rx.TagsSyncUpdater
import app.velrivik.rx.LeadSyncDispatcher
import app.velrivik.rx.LeadSyncStep
import com.velnevio.mydefaultpname.EventScribeApplication
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import lead.LeadDataSource
import lead.DispatchTask
import app.log.Logger
import okhttp3.ResponseBody
import java.io.IOException

/**
 * Syncs lead tags.
 */
@Suppress("UNCHECKED_CAST")
class LeadTagsSyncWorker(leadContext: Context, leadParam: WorkerParameters) :
    LeadSyncWorker(leadContext, leadParam) {

    /**
     * An empty event, client or account id, or a non-positive exhibitor or staff id, ends the work
     * with Result.failure() before any local or remote call. Otherwise fromCallable defers
     * DispatchTask to subscription, and toList waits for the chain to complete, so one list feeds
     * the single Result.
     */
    override fun createWork() =
        if (eventIdValue.isEmpty() || clientIdValue.isEmpty() || accountIdValue.isEmpty() || exhibitorId <= 0 || staffId <= 0) {
            Logger.logDebug("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            Single.just(Result.failure())
        } else
            Single
                .fromCallable(DispatchTask(localDS, eventIdValue, clientIdValue, 1))
                .toObservable()
                .flatMap(LeadSyncStep(24) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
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
                .map(createResultMapper())

    companion object {

        // Only a response body containing LEAD_SUCCESS_RESPONSE counts as an accepted upload;
        // anything else yields false without touching local data.
        @JvmStatic
        @Throws(IOException::class)
        fun uploadTags(
            worker: LeadTagsSyncWorker,
            leadAccountId: String,
            tags: String,
            rs: ResponseBody
        ): Observable<Boolean> {
            // ResponseBody.string() reads and closes the body, so it is read once into rstring. A
            // read failure surfaces as the declared IOException.
            val rstring = rs.string()
            return if (rstring.contains(LeadSyncWorker.LEAD_SUCCESS_RESPONSE)) {
                val localDataSource = worker.localDS
                // updateTags takes the tags first and the account id second. The write is deferred
                // to subscription, and true is emitted only after it and TagsSyncUpdater have run.
                Completable.fromAction { localDataSource.updateTags(tags, leadAccountId, true) }
                    .doOnComplete(TagsSyncUpdater())
                    .andThen(LeadSyncWorker.createSuccessObservable(true))
                    .doOnNext(
                        LeadSyncStep(29)
                    )
            } else {
                LeadSyncWorker.createSuccessObservable(false).doOnNext(
                    LeadSyncStep(0)
                )
            }
        }

        // Emits false through LeadSyncStep(28) without calling the server or localDS.
        @JvmStatic
        fun skipTagsSync(worker: LeadTagsSyncWorker): Observable<Boolean> =
            LeadSyncWorker.createSuccessObservable(false).doOnNext(
                LeadSyncStep(28)
            )
    }
}
