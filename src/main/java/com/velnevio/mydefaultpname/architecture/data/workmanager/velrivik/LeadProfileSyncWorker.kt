package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import common.RxCallback
import hd.m_2
import hd.z_2
import lead.LeadListCallable
import app.velrivik.rx.SyncWorkerTransformer
import app.velrivik.rx.LeadSyncFunction
import logging.Logger

class LeadProfileSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {

    /**
     * Same guard as the other lead workers; on success each lead goes through the common sync, a
     * profile upload and a final sync step.
     */
    override fun createWork(): z_2<Result> {
        Logger.log("LeadProfileSyncWorker started")
        return if (eventIdValue.isNotEmpty() && clientIdValue.isNotEmpty() && accountIdValue.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
            io.reactivex.rxjava3.internal.operators.single.e(
                LeadListCallable(
                    localDS,
                    eventIdValue,
                    clientIdValue,
                    4
                ),
                1
            )
                .g()
                .doOnNext(RxCallback(22))
                .doOnError(RxCallback(23))
                .flatMap(RxCallback(24))
                .compose(createSyncTransformer())
                .compose(LeadSyncFunction(this, 1))
                .compose(SyncWorkerTransformer(this, 1))
                .toList()
                .b(createResultMapper())
        } else {
            Logger.log("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            z_2.c(Result.failure())
        }
    }

    companion object {
        @JvmStatic
        fun updateProfileAndSync(lead: LeadEntity, worker: LeadProfileSyncWorker, success: Boolean) =
            if (success) {
                // The flag is set before the lead is saved, so the saved copy records that the
                // profile reached the server.
                lead.sync = true
                m_2.just(lead)
                    .compose(SyncWorkerTransformer(worker, 2))
                    .ignoreElements()
                    .c(worker.createSuccessObservable(true))
                    .doOnNext(RxCallback(27))
            } else {
                // A failed upload emits false and leaves the lead unchanged, so a later run picks
                // it up again.
                worker.createSuccessObservable(false)
                    .doOnNext(RxCallback(28))
            }
    }
}
