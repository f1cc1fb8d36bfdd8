package app.velrivik.rx

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import hd.s_2

/**
 * Kind 0 concat-maps, kind 1 only attaches the error fallback, and any other kind concat-maps and
 * adds steps for logging each item and each error.
 */
class SyncWorkerTransformer(@JvmField val worker: LeadSyncWorker, @JvmField val kind: Int) : s_2<Any?, Any?> {
    override fun a(upstream: hd.m_2<Any?>): hd.m_2<Any?> =
        when (kind) {
            0 -> upstream.concatMap(LeadSyncMapper(worker, 0))
            1 -> upstream.onErrorResumeNext(
                LeadSyncMapper(worker, 1)
            )
            else -> upstream.concatMap(LeadSyncMapper(worker, 3))
                .doOnNext(LeadSyncStep(18))
                .doOnError(
                    LeadSyncStep(19)
                )
        }

}
