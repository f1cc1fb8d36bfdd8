package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import app.velrivik.LeadActionHandler
import app.velrivik.rx.LeadSyncDispatcher
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import hd.Observable
import id.Function
import remote.LeadRemoteDataSource

/**
 * Type 0 uploads the lead's full profile; any other type emits false.
 */
class LeadProfileSyncMapper(private val worker: LeadProfileSyncWorker, private val type: Int) :
    Function<Any, Observable<Boolean>> {

    override fun apply(data: Any): Observable<Boolean> = when (type) {
        0 -> {
            val lead = data as LeadEntity
            // The exhibitor id is sent in the staffId field, and the request is retried once on
            // error.
            LeadRemoteDataSource.submitProfile(
                accountId = lead.id,
                eventId = worker.eventId,
                staffId = worker.exhibitorId.toString(),
                firstName = lead.fn,
                lastName = lead.ln,
                position = lead.pos,
                company = lead.org,
                country = lead.country,
                phone = lead.cell,
                officePhone = lead.office,
                email = lead.email,
                bio = lead.bio,
                linkedIn = lead.lin,
                facebook = lead.fb,
                twitter = lead.twitter,
                website = lead.web,
                city = lead.city,
                state = lead.state,
                pronouns = lead.pronouns,
                photoDelete = lead.photoDeleteFlag,
                photoUrl = lead.photoURL
            )
                .g()
                .subscribeOn(od.f_2.b())
                .retry(1)
                .doOnNext(LeadActionHandler(25))
                .compose(
                    LeadSyncDispatcher(
                        0,
                        lead,
                        worker
                    )
                )
        }

        else -> LeadSyncWorker.createSuccessObservable(false).doOnNext(
            LeadActionHandler(26)
        )
    }
}
