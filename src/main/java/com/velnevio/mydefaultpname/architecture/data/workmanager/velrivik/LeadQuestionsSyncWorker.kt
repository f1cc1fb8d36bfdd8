package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import common.RxCallback
import hd.z_2
import lead.LeadDataSource
import lead.LeadListCallable
import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.SyncWorkerTransformer
import app.velrivik.rx.LeadSyncFunction
import app.velrivik.rx.QuestionsSyncUpdater
import logging.Logger
import okhttp3.ResponseBody
import java.io.IOException

class LeadQuestionsSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {

    /**
     * Question answers sync only when every id from the input data is present; leads are read with
     * list mode 2.
     */
    override fun createWork(): z_2<Result> =
        if (eventIdValue.isNotEmpty() && clientIdValue.isNotEmpty() && accountIdValue.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
            io.reactivex.rxjava3.internal.operators.single.e(
                LeadListCallable(
                    localDS,
                    eventIdValue,
                    clientIdValue,
                    2
                ),
                1
            )
                .g()
                .doOnNext(RxCallback(29))
                .doOnError(LeadSyncStep(0))
                .flatMap(LeadSyncStep(1))
                .compose(createSyncTransformer())
                .compose(LeadSyncFunction(this, 2))
                .compose(SyncWorkerTransformer(this, 1))
                .toList()
                .b(createResultMapper())
        } else {
            Logger.log("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            z_2.c(Result.failure())
        }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun updateQuestionsAndSync(
            worker: LeadQuestionsSyncWorker,
            leadAccountId: String,
            answerJson: String,
            response: ResponseBody
        ) =
            if (response.string().contains(LEAD_SUCCESS_RESPONSE)) {
                val dataSource = worker.localDS
                // Answers are marked synced locally only when the server reply contains the
                // success marker.
                val action = id.a_2 { LeadDataSource.updateAnswers(answerJson, dataSource, leadAccountId, true) }
                io.reactivex.rxjava3.internal.operators.completable.d_2(action, 0)
                    .e(QuestionsSyncUpdater())
                    .c(worker.createSuccessObservable(true))
                    .doOnNext(LeadSyncStep(4))
            } else {
                // Emitting false instead of failing keeps one rejected lead from ending the whole
                // batch.
                worker.createSuccessObservable(false)
                    .doOnNext(LeadSyncStep(5))
            }
    }
}
