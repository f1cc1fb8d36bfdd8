package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import hd.z_2
import lead.LeadListCallable
import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.LeadSyncFunction
import logging.Logger

class LeadScannedSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {

    /**
     * Scanned leads stop after the upload step; no final sync transformer is applied here.
     */
    override fun createWork(): z_2<Result> {
        return if (eventIdValue.isNotEmpty() && clientIdValue.isNotEmpty() && accountIdValue.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
            io.reactivex.rxjava3.internal.operators.single.e(
                LeadListCallable(localDS, eventIdValue, clientIdValue, 3),
                1
            )
                .g()
                .doOnNext(LeadSyncStep(13))
                .doOnError(LeadSyncStep(14))
                .flatMap(LeadSyncStep(15))
                .compose(createSyncTransformer())
                .compose(LeadSyncFunction(this, 3))
                .toList()
                .b(createResultMapper())
        } else {
            Logger.log("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            z_2.c(Result.failure())
        }
    }
}
