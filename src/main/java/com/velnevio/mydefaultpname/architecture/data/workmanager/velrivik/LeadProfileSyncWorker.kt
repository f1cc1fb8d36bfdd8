/*
 * Runs the lead entity sync as an RxJava work chain, but only when the worker's five ids are all
 * present. createWork logs its start, passes 4 to DispatchTask, and sends the result through the
 * flatMap stage, the shared transformer and the entity-specific transformers. toList gathers every
 * emission so that createResultMapper can yield one Result. updateProfileAndSync is the companion
 * hook: on success it marks the lead as synced and passes it through SyncWorkerTransformer mode 2
 * before it emits true.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import app.velrivik.LeadActionHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import lead.DispatchTask
import app.velrivik.rx.SyncWorkerTransformer
import app.velrivik.rx.LeadSyncFunction
import app.log.Logger

@Suppress("UNCHECKED_CAST")
class LeadProfileSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {

    override fun createWork(): Single<Result> {
        Logger.logDebug("LeadProfileSyncWorker started")
        return if (eventIdValue.isNotEmpty() && clientIdValue.isNotEmpty() && accountIdValue.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
            Single.fromCallable(DispatchTask(
                    localDS,
                    eventIdValue,
                    clientIdValue,
                    4
                ))
                .toObservable()
                .doOnNext(LeadActionHandler(22))
                .doOnError(LeadActionHandler(23))
                .flatMap(LeadActionHandler(24) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                .compose(createSyncTransformer())
                .compose(LeadSyncFunction(this, 1))
                .compose(SyncWorkerTransformer(this, 1))
                .toList()
                .map(createResultMapper())
        } else {
            // Any missing or non-positive id ends the work here with failure(), which WorkManager
            // does not retry.
            Logger.logDebug("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            Single.just(Result.failure())
        }
    }

    companion object {
        @JvmStatic
        fun updateProfileAndSync(lead: LeadEntity, worker: LeadProfileSyncWorker, success: Boolean) =
            if (success) {
                // isSync is set as soon as this method is called, not on subscription, so the flag
                // changes even if the returned Observable is never subscribed.
                lead.isSync = true
                // ignoreElements drops whatever SyncWorkerTransformer mode 2 emits and waits for
                // it to complete before true is emitted. An error in that stage therefore arrives
                // in place of true.
                Observable.just(lead)
                    .compose(SyncWorkerTransformer(worker, 2))
                    .ignoreElements()
                    .andThen(LeadSyncWorker.createSuccessObservable(true))
                    .doOnNext(LeadActionHandler(27))
            } else {
                // A false flag leaves the lead unchanged and emits false.
                LeadSyncWorker.createSuccessObservable(false)
                    .doOnNext(LeadActionHandler(28))
            }
    }
}
