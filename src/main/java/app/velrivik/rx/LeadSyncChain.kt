package app.velrivik.rx

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import hd.s_2
import id.o_2
import app.velrivik.LeadSyncTask

/**
 * The text value goes to LeadSyncTask together with accountId. The kind must match the runtime
 * type of the worker, or the cast below throws ClassCastException.
 */
class LeadSyncChain(@JvmField val worker: LeadSyncWorker, @JvmField val accountId: String, @JvmField val text: String, @JvmField val kind: Int) : s_2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun a(upstream: hd.m_2<Any?>): hd.m_2<Any?> =
        when (kind) {
            // Notes sync.
            0 -> {
                val typedWorker = worker as LeadNotesSyncWorker
                // concatMap handles one item at a time, in order. On the first error the rest of
                // the upstream is dropped and the worker's fallback mapper takes over.
                upstream.concatMap(LeadSyncTask(typedWorker, accountId, text, 3))
                    .onErrorResumeNext(LeadNotesSyncMapper(typedWorker, 1))
            }
            // Questions sync.
            1 -> {
                val typedWorker = worker as LeadQuestionsSyncWorker
                upstream.concatMap(LeadSyncTask(typedWorker, accountId, text, 4))
                    .onErrorResumeNext(LeadQuestionsSyncMapper(typedWorker, 1))
            }
            // Tags sync.
            else -> {
                val typedWorker = worker as LeadTagsSyncWorker
                // The tags fallback is LeadSyncFunction kind 2, which ignores the error and calls
                // LeadTagsSyncWorker.onSyncError.
                upstream.concatMap(LeadSyncTask(typedWorker, accountId, text, 5))
                    .onErrorResumeNext(LeadSyncFunction(typedWorker, 2) as o_2<Any?, hd.m_2<Any?>>)
            }
        }

}
