package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import android.provider.Settings
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.EventScribeApplication
import hd.z_2
import lead.LeadListCallable
import leadsync.LeadDeviceTransformer
import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.SyncWorkerTransformer
import logging.Logger

class LeadRatingSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {

    /**
     * Ratings are sent with this device's ANDROID_ID instead of going through the upload
     * transformer used by the other workers.
     */
    override fun createWork(): z_2<Result> {
        return if (eventIdValue.isNotEmpty() && clientIdValue.isNotEmpty() && accountIdValue.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
            io.reactivex.rxjava3.internal.operators.single.e(
                LeadListCallable(localDS, eventIdValue, clientIdValue, 5),
                1
            )
                .g()
                .doOnNext(LeadSyncStep(6))
                .doOnError(LeadSyncStep(7))
                .flatMap(LeadSyncStep(8))
                .compose(createSyncTransformer())
                .compose(
                    LeadDeviceTransformer(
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
                .b(createResultMapper())
        } else {
            Logger.log("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            z_2.c(Result.failure())
        }
    }

    companion object {
        @JvmStatic
        fun emitRatingSyncFailure(worker: LeadRatingSyncWorker) =
            worker.createSuccessObservable(false)
                .doOnNext(LeadSyncStep(10))
    }
}
