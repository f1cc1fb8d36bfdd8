/*
 * Runs the sync of lead question answers as an RxJava work chain, but only when the worker's five
 * ids are all present. createWork passes 2 to DispatchTask, turns the result into an Observable
 * and runs the LeadSyncStep flatMap stage. It then applies the shared transformer and the
 * answer-specific transformers, and gathers every emission with toList so createResultMapper can
 * return one Result. updateQuestionsAndSync is the companion hook: given a server response, it
 * stores the answers locally and emits true on success, or emits false otherwise.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.velrivik.LeadActionHandler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import lead.LeadDataSource
import lead.DispatchTask
import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.SyncWorkerTransformer
import app.velrivik.rx.LeadSyncFunction
import app.velrivik.rx.QuestionsSyncUpdater
import app.log.Logger
import okhttp3.ResponseBody
import java.io.IOException

@Suppress("UNCHECKED_CAST")
class LeadQuestionsSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {

    override fun createWork(): Single<Result> =
        if (eventIdValue.isNotEmpty() && clientIdValue.isNotEmpty() && accountIdValue.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
            // LeadSyncStep(0) only observes errors, which then flow on. Because toList waits for
            // the whole stream, the Result is decided once per run.
            Single.fromCallable(DispatchTask(
                    localDS,
                    eventIdValue,
                    clientIdValue,
                    2
                ))
                .toObservable()
                .doOnNext(LeadActionHandler(29))
                .doOnError(LeadSyncStep(0))
                .flatMap(LeadSyncStep(1) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                .compose(createSyncTransformer())
                .compose(LeadSyncFunction(this, 2))
                .compose(SyncWorkerTransformer(this, 1))
                .toList()
                .map(createResultMapper())
        } else {
            // Ids default to "" or 0 when absent, so a missing one stops the run with a
            // non-retried failure.
            Logger.logDebug("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            Single.just(Result.failure())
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
                // Reached only when the body, read once by string(), contains
                // LEAD_SUCCESS_RESPONSE.
                val dataSource = worker.localDS
                // Wrapping updateAnswers in an Action delays the write until subscription.
                val action = io.reactivex.rxjava3.functions.Action { dataSource.updateAnswers(answerJson, leadAccountId, true) }
                // true follows only after the write and QuestionsSyncUpdater complete. A throwing
                // write turns into an error instead of true.
                Completable.fromAction(action)
                    .doOnComplete(QuestionsSyncUpdater())
                    .andThen(LeadSyncWorker.createSuccessObservable(true))
                    .doOnNext(LeadSyncStep(4))
            } else {
                // Without the marker, the local answers stay as they are and false is emitted.
                LeadSyncWorker.createSuccessObservable(false)
                    .doOnNext(LeadSyncStep(5))
            }
    }
}
