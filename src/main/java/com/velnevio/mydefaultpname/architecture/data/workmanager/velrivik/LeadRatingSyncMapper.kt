package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.RatingSyncUpdater
import guard.GuardedTask
import handler.RequestHandler
import hd.Completable
import hd.Observable
import id.Function
import lead.LeadDataSource
import okhttp3.ResponseBody
import request.LeadNotesRequest

/**
 * Serves both as the mapper of the rating upload response and as a guarded task.
 */
@Suppress("UNCHECKED_CAST")
class LeadRatingSyncMapper(private val rating: Int, private val worker: Any, private val leadAccountId: Any) :
    Function<ResponseBody, Observable<Boolean>>, GuardedTask {
    /**
     * Entry point as a guarded task: the constructor fields are reinterpreted as handler, request
     * and rating, so they must be built with those types for this path.
     */
    override fun execute(): Any? {
        RequestHandler.handle(
            worker as RequestHandler,
            leadAccountId as LeadNotesRequest,
            rating
        )
        return null
    }

    /**
     * Entry point as a mapper: the same fields must be the rating worker and a String account id,
     * or these casts throw.
     */
    override fun apply(rs: ResponseBody): Observable<Boolean> {
        val ratingWorker = worker as LeadRatingSyncWorker
        val accountId = leadAccountId as String
        // The stars are written locally only when the response contains "Thornbury"; otherwise
        // false is emitted and the local rating stays unsynced.
        return if (rs.string().contains("Thornbury")) {
            val localDataSource = ratingWorker.localDataSource
            Completable.fromAction {
                LeadDataSource.updateStars(
                    localDataSource,
                    accountId,
                    rating,
                    true
                )
            }
                .e(RatingSyncUpdater())
                .c(LeadSyncWorker.createSuccessObservable(true))
                .doOnNext(LeadSyncStep(11))
        } else {
            LeadSyncWorker.createSuccessObservable(false).doOnNext(LeadSyncStep(12))
        }
    }
}
