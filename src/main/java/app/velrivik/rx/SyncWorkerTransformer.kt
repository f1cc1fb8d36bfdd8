/*
 * Wraps a LeadSyncWorker stream in one of three ways by kind. Kind 0 maps each item in order
 * through LeadSyncMapper built with 0. Kind 1 only replaces an error with LeadSyncMapper built
 * with 1. Any other kind maps in order with 3 and reports each item and error to LeadSyncStep.
 * doOnError only observes, so the error still goes downstream.
 */
package app.velrivik.rx

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class SyncWorkerTransformer(@JvmField val worker: LeadSyncWorker, @JvmField val kind: Int) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: io.reactivex.rxjava3.core.Observable<Any>): io.reactivex.rxjava3.core.Observable<Any> =
        when (kind) {
            0 -> upstream.concatMap(LeadSyncMapper(worker, 0) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
            // Kind 1 adds no mapping of its own: items pass through unchanged, and only an error
            // is replaced.
            1 -> upstream.onErrorResumeNext(
                LeadSyncMapper(worker, 1)
            )
            else -> upstream.concatMap(LeadSyncMapper(worker, 3) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                .doOnNext(LeadSyncStep(18))
                .doOnError(
                    LeadSyncStep(19)
                )
        }

}
