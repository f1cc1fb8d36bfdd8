/*
 * Runs the notes sync for leads as an RxJava work chain, but only when the worker's five ids are
 * all present. createWork turns the DispatchTask result into an Observable and sends it through
 * the flatMap stage, the shared transformer and the notes-specific transformers. toList then
 * gathers every emission, and createResultMapper turns that list into one WorkManager Result.
 * updateNotesAndSync is the companion hook that checks a server response and, on success, saves
 * the notes locally before it emits true.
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
import app.velrivik.rx.SyncWorkerTransformer
import app.velrivik.rx.LeadSyncFunction
import app.velrivik.rx.NotesSyncUpdater
import app.log.Logger
import okhttp3.ResponseBody
import java.io.IOException

@Suppress("UNCHECKED_CAST")
class LeadNotesSyncWorker(
    leadContext: Context,
    leadParam: WorkerParameters
) : LeadSyncWorker(leadContext, leadParam) {

    override fun createWork(): Single<Result> =
        if (eventIdValue.isNotEmpty() && clientIdValue.isNotEmpty() && accountIdValue.isNotEmpty() && exhibitorId > 0 && staffId > 0) {
            // toList emits only once the upstream completes, so the Result covers every item. An
            // error that reaches toList fails the returned Single instead.
            Single.fromCallable(DispatchTask(localDS, eventIdValue, clientIdValue, 0))
                .toObservable()
                .doOnNext(LeadActionHandler(15))
                .doOnError(LeadActionHandler(16))
                .flatMap(LeadActionHandler(17) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                .compose(createSyncTransformer())
                .compose(LeadSyncFunction(this, 0))
                .compose(SyncWorkerTransformer(this, 1))
                .toList()
                .map(createResultMapper())
        } else {
            // Missing ids read as "" or 0 from the input data, so any one of them ends the work
            // here. Result.failure() tells WorkManager not to retry.
            Logger.logDebug("eventId || clientId || accountId || exhibitorId || staffId is null. Syncing stop")
            Single.just(Result.failure())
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
                // Reached only when the body contains LEAD_SUCCESS_RESPONSE. string() reads the
                // whole body once, can throw IOException, and the test is a case-sensitive
                // substring match.
                val dataSource = worker.localDS
                // Wrapping updateNotes in an Action delays the write until subscription, so
                // calling this method does not write anything yet.
                val action = io.reactivex.rxjava3.functions.Action { dataSource.updateNotes(notes, leadAccountId, true) }
                // andThen emits true only after updateNotes and NotesSyncUpdater finish. If the
                // write throws, the stream errors and no true is sent.
                Completable.fromAction(action)
                    .doOnComplete(NotesSyncUpdater())
                    .andThen(LeadSyncWorker.createSuccessObservable(true))
                    .doOnNext(LeadActionHandler(19))
            } else {
                // A body without the marker leaves the local notes untouched and emits false.
                LeadSyncWorker.createSuccessObservable(false)
                    .doOnNext(LeadActionHandler(20))
            }
    }
}
