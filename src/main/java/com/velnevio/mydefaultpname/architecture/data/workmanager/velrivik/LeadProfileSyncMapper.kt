/*
 * Turns a LeadEntity into an Observable<Boolean> that uploads its full profile. With type 0, every
 * profile field plus the worker's event and exhibitor ids goes to LeadRemoteDataSource.uploadLead
 * on the io scheduler. Emissions then pass LeadActionHandler(25) and LeadSyncDispatcher(0, lead,
 * worker), which is cast to a transformer yielding Booleans. Any other type returns
 * LeadSyncWorker.createSuccessObservable(false), observed by LeadActionHandler(26).
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import app.velrivik.LeadActionHandler
import app.velrivik.rx.LeadSyncDispatcher
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Function
import app.lead.LeadRemoteDataSource

@Suppress("UNCHECKED_CAST")
class LeadProfileSyncMapper(private val worker: LeadProfileSyncWorker, private val type: Int) :
    Function<Any, Observable<Boolean>> {

    override fun apply(data: Any): Observable<Boolean> = when (type) {
        0 -> {
            val lead = data as LeadEntity
            // Unlike the notes and questions mappers, this call passes lead.id without a !! check,
            // sends the exhibitor id as a String and omits staff id and ANDROID_ID. The retry(1)
            // below allows at most two upload attempts.
            LeadRemoteDataSource.uploadLead(
                lead.id,
                worker.eventIdValue,
                worker.exhibitorId.toString(),
                lead.fn,
                lead.ln,
                lead.pos,
                lead.org,
                lead.country,
                lead.cell,
                lead.office,
                lead.email,
                lead.bio,
                lead.lin,
                lead.fb,
                lead.twitter,
                lead.web,
                lead.city,
                lead.state,
                lead.pronouns,
                lead.photoDeleteFlag,
                lead.photoURL
            )
                .toObservable()
                .subscribeOn(Schedulers.io())
                .retry(1)
                .doOnNext(LeadActionHandler(25))
                .compose(
                    LeadSyncDispatcher(
                        0,
                        lead,
                        worker
                    ) as ObservableTransformer<Any, Boolean>
                )
        }

        else -> LeadSyncWorker.createSuccessObservable(false).doOnNext(
            LeadActionHandler(26)
        )
    }
}
