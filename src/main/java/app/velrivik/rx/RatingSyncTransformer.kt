package app.velrivik.rx

import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import hd.s_2
import id.o_2

/**
 * The mapper receives stars and accountId already parsed by the caller.
 */
class RatingSyncTransformer(@JvmField val worker: LeadRatingSyncWorker, @JvmField val accountId: String, @JvmField val stars: Int) : s_2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun a(upstream: hd.m_2<Any?>): hd.m_2<Any?> {
        val mapper = LeadRatingSyncMapper(stars, worker, accountId)
        // Confirmations are handled in order. Any error goes to the rating worker's onSyncError.
        return upstream.concatMap(mapper)
            .onErrorResumeNext(LeadSyncFunction(worker, 1) as o_2<Any?, hd.m_2<Any?>>)
    }
}
