/*
 * Runs a lead sync as an RxJava work chain that hands the device's ANDROID_ID to its
 * LeadSyncDispatcher stage, but only when the worker's five ids are all present. createWork passes
 * 5 to DispatchTask and runs the LeadSyncStep stages and the shared transformer. It then applies
 * the dispatcher in mode 1 and SyncWorkerTransformer mode 1, and collects all emissions with
 * toList for createResultMapper. emitRatingSyncFailure is the companion hook that emits false.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import android.provider.Settings
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.EventScribeApplication
import io.reactivex.rxjava3.core.Single
import lead.DispatchTask
import app.velrivik.rx.LeadSyncDispatcher
import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.SyncWorkerTransformer
import app.log.Logger

@Suppress("UNCHECKED_CAST")
class LeadRatingSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {

    override fun createWork(): Single<Result> {
        return if (eventIdValue.isNotEmpty() && clientIdValue.isNotEmpty() && accountIdValue.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
            // The ANDROID_ID is read from the application's content resolver when the chain is
            // built, not on subscription. The same value reaches the dispatcher for every item.
            Single.fromCallable(DispatchTask(localDS, eventIdValue, clientIdValue, 5))
                .toObservable()
                .doOnNext(LeadSyncStep(6))
                .doOnError(LeadSyncStep(7))
                .flatMap(LeadSyncStep(8) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                .compose(createSyncTransformer())
                .compose(
                    LeadSyncDispatcher(
                        1,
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
        } else {
            // Any missing or non-positive id stops the run here with a failure that WorkManager
            // does not retry.
            Logger.logDebug("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            Single.just(Result.failure())
        }
    }

    companion object {
        /**
         * Emits a single false through the status logger, then through LeadSyncStep(10).
         */
        @JvmStatic
        fun emitRatingSyncFailure(worker: LeadRatingSyncWorker) =
            LeadSyncWorker.createSuccessObservable(false)
                .doOnNext(LeadSyncStep(10))
    }
}
