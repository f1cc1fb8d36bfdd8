/*
 * Builds the RxJava work chain that passes 3 to DispatchTask, but only when the worker's five ids
 * are all present. It runs the LeadSyncStep stages, the shared transformer and LeadSyncFunction
 * mode 3, and collects everything with toList for createResultMapper.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Single
import lead.DispatchTask
import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.LeadSyncFunction
import app.log.Logger

@Suppress("UNCHECKED_CAST")
class LeadScannedSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {

    override fun createWork(): Single<Result> {
        return if (eventIdValue.isNotEmpty() && clientIdValue.isNotEmpty() && accountIdValue.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
            // Unlike the other sync workers here, no SyncWorkerTransformer(this, 1) stage follows
            // LeadSyncFunction, so its output goes straight into toList.
            Single.fromCallable(DispatchTask(localDS, eventIdValue, clientIdValue, 3))
                .toObservable()
                .doOnNext(LeadSyncStep(13))
                .doOnError(LeadSyncStep(14))
                .flatMap(LeadSyncStep(15) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                .compose(createSyncTransformer())
                .compose(LeadSyncFunction(this, 3))
                .toList()
                .map(createResultMapper())
        } else {
            // A missing id yields failure(), which WorkManager does not retry.
            Logger.logDebug("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            Single.just(Result.failure())
        }
    }
}
