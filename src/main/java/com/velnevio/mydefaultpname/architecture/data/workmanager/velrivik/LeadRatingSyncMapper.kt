package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.RatingSyncUpdater
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import lead.LeadDataSource
import okhttp3.ResponseBody

/**
 * The mapper of the rating upload response.
 */
@Suppress("UNCHECKED_CAST")
class LeadRatingSyncMapper(private val rating: Int, private val worker: Any, private val leadAccountId: Any) :
    Function<ResponseBody, Observable<Boolean>> {

    /**
     * The fields must be the rating worker and a String account id, or these casts throw.
     */
    override fun apply(rs: ResponseBody): Observable<Boolean> {
        val ratingWorker = worker as LeadRatingSyncWorker
        val accountId = leadAccountId as String
        // The stars are written locally only when the response contains LEAD_SUCCESS_RESPONSE;
        // otherwise false is emitted and the local rating stays unsynced.
        return if (rs.string().contains(LeadSyncWorker.LEAD_SUCCESS_RESPONSE)) {
            val localDataSource = ratingWorker.localDS
            Completable.fromAction {
                localDataSource.updateStars(
                    accountId,
                    rating,
                    true
                )
            }
                .doOnComplete(RatingSyncUpdater())
                .andThen(LeadSyncWorker.createSuccessObservable(true))
                .doOnNext(LeadSyncStep(11))
        } else {
            LeadSyncWorker.createSuccessObservable(false).doOnNext(LeadSyncStep(12))
        }
    }
}
