/*
 * Finishes a lead's rating sync after the remote call. Each response is handed, in order, to a
 * LeadRatingSyncMapper built from the stars, worker and account id. Any error ends the stream by
 * switching to LeadSyncFunction kind 1, which emits LeadRatingSyncWorker.emitRatingSyncFailure's
 * result.
 */
package app.velrivik.rx

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

class RatingSyncTransformer(@JvmField val worker: LeadRatingSyncWorker, @JvmField val accountId: String, @JvmField val stars: Int) : ObservableTransformer<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: io.reactivex.rxjava3.core.Observable<Any>): io.reactivex.rxjava3.core.Observable<Any> {
        val mapper = LeadRatingSyncMapper(stars, worker, accountId)
        return upstream.concatMap(mapper as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
            .onErrorResumeNext(LeadSyncFunction(worker, 1) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
    }
}
