package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import common.RxCallback
import hd.z_2
import lead.LeadDataSource
import lead.LeadListCallable
import app.velrivik.rx.SyncWorkerTransformer
import app.velrivik.rx.LeadSyncFunction
import app.velrivik.rx.NotesSyncUpdater
import logging.Logger
import okhttp3.ResponseBody
import java.io.IOException

class LeadNotesSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {

    /**
     * Runs only when every id from the input data is present; the list callable's third argument
     * selects which leads this worker reads.
     */
    override fun createWork(): z_2<Result> =
        if (eventIdValue.isNotEmpty() && clientIdValue.isNotEmpty() && accountIdValue.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
            io.reactivex.rxjava3.internal.operators.single.e(
                LeadListCallable(localDS, eventIdValue, clientIdValue, 0),
                1
            )
                .g()
                .doOnNext(RxCallback(15))
                .doOnError(RxCallback(16))
                .flatMap(RxCallback(17))
                .compose(createSyncTransformer())
                .compose(LeadSyncFunction(this, 0))
                .compose(SyncWorkerTransformer(this, 1))
                .toList()
                .b(createResultMapper())
        } else {
            // A missing id fails the work outright instead of retrying, since retrying with the
            // same input data cannot succeed.
            Logger.log("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            z_2.c(Result.failure())
        }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun updateNotesAndSync(
            worker: LeadNotesSyncWorker,
            leadAccountId: String,
            notes: String,
            response: ResponseBody
        ) =
            if (response.string().contains(LEAD_SUCCESS_RESPONSE)) {
                val dataSource = worker.localDS
                // Local notes are marked synced only after the server reply carries the success
                // marker.
                val action = id.a_2 { LeadDataSource.updateNotes(notes, dataSource, leadAccountId, true) }
                io.reactivex.rxjava3.internal.operators.completable.d_2(action, 0)
                    .e(NotesSyncUpdater())
                    .c(worker.createSuccessObservable(true))
                    .doOnNext(RxCallback(19))
            } else {
                // An unaccepted reply still emits false rather than an error, so the other leads
                // in the batch keep syncing.
                worker.createSuccessObservable(false)
                    .doOnNext(RxCallback(20))
            }
    }
}
