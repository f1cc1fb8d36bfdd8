/*
 * Adds the per-lead sync step for one lead field to an observable, picked by kind: 0 for notes, 1
 * for questions, and any other value for tags. Each upstream item is passed in order through a
 * LeadSyncTask built from the worker, account id and text. Any error replaces the rest of the
 * stream with the fallback that matches the same kind. LeadSyncDispatcher builds this with kind 2
 * for its tags path.
 */
package app.velrivik.rx

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import app.velrivik.LeadSyncTask

class LeadSyncChain(@JvmField val worker: LeadSyncWorker, @JvmField val accountId: String, @JvmField val text: String, @JvmField val kind: Int) : ObservableTransformer<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: io.reactivex.rxjava3.core.Observable<Any>): io.reactivex.rxjava3.core.Observable<Any> =
        when (kind) {
            // Notes sync.
            0 -> {
                // The worker must be the subtype that the kind names. A mismatch throws
                // ClassCastException when compose assembles the chain, before anything is
                // subscribed.
                val typedWorker = worker as LeadNotesSyncWorker
                upstream.concatMap(LeadSyncTask(typedWorker, accountId, text, 3) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                    .onErrorResumeNext(LeadNotesSyncMapper(typedWorker, 1))
            }
            // Questions sync.
            1 -> {
                val typedWorker = worker as LeadQuestionsSyncWorker
                upstream.concatMap(LeadSyncTask(typedWorker, accountId, text, 4) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                    .onErrorResumeNext(LeadQuestionsSyncMapper(typedWorker, 1))
            }
            // Tags sync.
            else -> {
                val typedWorker = worker as LeadTagsSyncWorker
                // Unlike the other branches, the fallback here is LeadSyncFunction kind 2, which
                // calls LeadTagsSyncWorker.skipTagsSync instead of a mapper.
                upstream.concatMap(LeadSyncTask(typedWorker, accountId, text, 5) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                    .onErrorResumeNext(LeadSyncFunction(typedWorker, 2) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
            }
        }

}
