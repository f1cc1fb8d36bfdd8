/*
 * Groups small lead-sync stream steps and two unrelated callbacks, with kind picking one body per
 * role, so the same number means different things in each method. As a transformer, kinds 0 to 2
 * fan items out to notes, profile or questions mappers, three at a time with errors delayed. Kind
 * 3 does the same for scanned leads but adds a fallback. As a function it stores an id on a Lead,
 * supplies error fallbacks for rating and tags sync, or saves a contact list. As a consumer, only
 * kind 5 acts.
 */
package app.velrivik.rx

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadScannedSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.home.LmsHomeViewModel
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import app.intents.ContactHelper
import app.velrivik.LeadEntityMapper
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource

// Shared holder for several small callbacks; kind selects which body runs.
@Suppress("UNCHECKED_CAST")
class LeadSyncFunction(@JvmField val target: Any, @JvmField val kind: Int) :
    ObservableTransformer<Any, Any>,
    Function<Any, Any>,
    io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Any kind above 3 takes the last branch. There the target must be a LeadEntity, and each item
     * is mapped one-to-one by LeadEntityMapper built with 1 before LeadSyncStep sees it.
     */
    override fun apply(upstream: io.reactivex.rxjava3.core.Observable<Any>): io.reactivex.rxjava3.core.Observable<Any> =
        when (kind) {
            0 -> upstream.flatMap(LeadNotesSyncMapper(target as LeadNotesSyncWorker, 0) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>, true, 3)
            1 -> upstream.flatMap(LeadProfileSyncMapper(target as LeadProfileSyncWorker, 0) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>, true, 3)
            2 -> upstream.flatMap(LeadQuestionsSyncMapper(target as LeadQuestionsSyncWorker, 0) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>, true, 3)
            3 -> {
                val worker = target as LeadScannedSyncWorker
                // This flatMap has no concurrency cap and does not delay errors. The first failure
                // therefore ends the stream and switches to LeadScannedSyncMapper built with 1.
                upstream.flatMap(LeadScannedSyncMapper(worker, 0) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                    .onErrorResumeNext(LeadScannedSyncMapper(worker, 1))
            }
            else -> upstream.map(LeadEntityMapper(1, target as LeadEntity) as Function<Any, Any>).doOnNext(LeadSyncStep(17))
        }

    /**
     * Kinds 1 and 2 ignore t. Any kind above 2 expects t to be a List and passes it unchanged to
     * ContactHelper.saveLeads.
     */
    override fun apply(t: Any): Any =
        when (kind) {
            0 -> {
                val lead = target as Lead
                // The Lead is changed in place and the same instance is returned, so every holder
                // of it sees the new id. t must be a String.
                lead.id = t as String
                lead
            }
            // Error fallback; the error itself is not used.
            1 -> LeadRatingSyncWorker.emitRatingSyncFailure(target as LeadRatingSyncWorker)
            // Error fallback; the error itself is not used.
            2 -> LeadTagsSyncWorker.skipTagsSync(target as LeadTagsSyncWorker)
            else -> ContactHelper.saveLeads(target as ContactHelper, t as List<*>)
        }

    /**
     * Kind 5 posts the LMS home screen's tile data.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (kind) {
            // Every other kind falls through and does nothing.
            5 -> (target as LmsHomeViewModel).postTileScreenState(t as Resource<HomeScreenGrid?>)
        }
    }

}
