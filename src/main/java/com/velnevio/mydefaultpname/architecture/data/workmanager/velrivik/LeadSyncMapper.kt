/*
 * Dispatches on type to one step of the lead sync. Type 0 syncs a LeadEntity, 1 yields false, 2
 * checks a LeadSubmittedResponse, 3 saves a lead locally, 4 resolves a license id from a String,
 * and any other value caches LicenseData. The result is Observable<*> because the steps emit
 * different element types.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import app.velrivik.data.LicenseData
import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.SubmittedResponseCheck
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import app.velrivik.NoServerErrorAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class LeadSyncMapper(private val worker: LeadSyncWorker, private val type: Int) :
    Function<Any, Observable<*>> {
    override fun apply(data: Any): Observable<*> = when (type) {
        0 -> LeadSyncWorker.syncLeadEntity(worker, data as LeadEntity)
        1 -> LeadSyncWorker.createSuccessObservable(false)
        2 -> {
            val savedObs = data as LeadSubmittedResponse
            // SubmittedResponseCheck runs on subscription. If it throws, LeadSyncStep(22) sees the
            // error and andThen never emits, so the response passes on only after the check
            // completes.
            Completable.fromAction(SubmittedResponseCheck(savedObs))
                .doOnComplete(NoServerErrorAction())
                .doOnError(LeadSyncStep(22))
                .andThen(
                    Observable.just(
                        savedObs
                    )
                )
        }
        3 -> {

            val lead = data as LeadEntity
            // The lead is emitted only after saveLeadCompletable completes. A failed save ends the
            // stream with its error instead.
            worker.localDS.saveLeadCompletable(lead)
                .andThen(Observable.just(lead))
        }

        4 -> LeadSyncWorker.resolveLicenseId(worker, data as String)
        else -> LeadSyncWorker.cacheLicenseId(worker, data as LicenseData)
    }
}
