/*
 * Drives the per-lead profile, rating and tags sync and also relays a new FCM token, with owner
 * and arg changing type by kind. As a transformer, kind 0 runs each upstream Boolean in order
 * through a kind 1 instance. Kinds 1 and above fan leads out to kind 2 or kind 3 instances. As a
 * per-item function, kind 2 sends a lead's star rating and kind 3 sends its tags to the worker's
 * remote data source. Each returns an observable that the enclosing concatMap or flatMap
 * subscribes to. Errors are handled by RatingSyncTransformer or LeadSyncChain.
 */
package app.velrivik.rx

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncMapper
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadProfileSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadRatingSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.gcm.FcmRegistrationService
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

// Shared holder for several small callbacks; kind selects which body runs.
// Roles: the lead sync transformers (kinds 0-2), their per-lead steps (apply, kinds 1-3) and
// the FCM token listener (kind 7).
class LeadSyncDispatcher(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val arg: Any) : ObservableTransformer<Any, Any>, Function<Any, Any>, OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: io.reactivex.rxjava3.core.Observable<Any>): io.reactivex.rxjava3.core.Observable<Any> =
        when (kind) {
            0 -> {
                val lead = owner as LeadEntity
                val worker = arg as LeadProfileSyncWorker
                // Because this is concatMap, the next Boolean is not handled until the previous
                // profile update's observable completes. An error switches to
                // LeadProfileSyncMapper built with 1.
                upstream.concatMap(LeadSyncDispatcher(1, lead, worker) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>)
                    .onErrorResumeNext(LeadProfileSyncMapper(worker, 1))
            }
            1 -> {
                val worker = owner as LeadRatingSyncWorker
                val deviceGuid = arg as String
                // With delayErrors true and maxConcurrency 3, at most three leads are in flight at
                // once. One failing lead does not cancel the others, and errors are reported only
                // after the rest have ended.
                upstream.flatMap(LeadSyncDispatcher(2, worker, deviceGuid) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>, true, 3)
            }
            else -> {
                val worker = owner as LeadTagsSyncWorker
                val deviceGuid = arg as String
                upstream.flatMap(LeadSyncDispatcher(3, worker, deviceGuid) as Function<Any, io.reactivex.rxjava3.core.Observable<Any>>, true, 3)
            }
        }

    override fun apply(t: Any): Any =
        when (kind) {
            // Here t is the Boolean from kind 0's upstream. The value returned by
            // updateProfileAndSync becomes the inner observable.
            1 -> LeadProfileSyncWorker.updateProfileAndSync(owner as LeadEntity, arg as LeadProfileSyncWorker, t as Boolean)
            2 -> {
                val worker = owner as LeadRatingSyncWorker
                val deviceGuid = arg as String
                // lead.id, lead.stars and lead.accountID must be non-null, and stars must parse as
                // an integer; for example "4" gives 4. Otherwise the exception thrown here
                // surfaces as an error of the enclosing flatMap.
                val lead = t as LeadEntity
                // The call is subscribed on the IO scheduler, and retry(1L) resubscribes once, so
                // it is tried at most twice. After that the error reaches RatingSyncTransformer's
                // fallback.
                val submitted = worker.remoteDS
                    .saveRatings(
                        lead.id!!,
                        worker.eventIdValue,
                        worker.exhibitorId,
                        worker.staffId,
                        Integer.parseInt(lead.stars!!),
                        deviceGuid,
                    )
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .retry(1L)
                    .doOnNext(LeadSyncStep(9))
                // The stars are parsed a second time so the rating mapper gets the same integer
                // that was sent.
                submitted.compose(
                    RatingSyncTransformer(
                        worker,
                        lead.accountID!!,
                        Integer.parseInt(lead.stars!!),
                    )
                )
            }
            else -> {
                val worker: LeadSyncWorker = owner as LeadTagsSyncWorker
                val deviceGuid = arg as String
                val lead = t as LeadEntity
                // Null tags are sent as an empty string, and that same value is handed to
                // LeadSyncChain as its text.
                val tags = lead.tags ?: ""
                val submitted = worker.remoteDS
                    .updateTags(
                        lead.id!!,
                        worker.eventIdValue,
                        tags,
                        worker.exhibitorId,
                        worker.staffId,
                        deviceGuid,
                    )
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .retry(1L)
                    .doOnNext(LeadSyncStep(27))
                // Kind 2 makes LeadSyncChain take its tags branch, whose fallback skips the tags
                // sync.
                submitted.compose(LeadSyncChain(worker, lead.accountID!!, tags, 2))
            }
        }

    /**
     * Kind 7: the new FCM token is sent for the conference held in arg.
     */
    override fun onSuccess(t: Any?) {
        // owner must be an FcmRegistrationService, arg a Conference and the listener's result a
        // String token, or the casts throw.
        FcmRegistrationService.sendTokenToServer(owner as FcmRegistrationService, arg as Conference, t as String)
    }
}
