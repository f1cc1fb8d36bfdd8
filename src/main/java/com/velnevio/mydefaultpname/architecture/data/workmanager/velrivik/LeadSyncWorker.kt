/*
 * Serves as the base RxWorker for the lead sync workers. It reads five ids from the work's input
 * data, receives the local and remote lead data sources by injection at construction, and gives
 * subclasses createSyncTransformer and createResultMapper for building their createWork chains.
 * The companion holds helpers that the chain stages call: resolving a license id from input or
 * local storage, caching it on the worker, and registering a lead that lacks a positive id with
 * the server, using that license, the device id and a fresh guid. Property initializers run before
 * the init block, so localDS and remoteDS must not be read before init finishes.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import android.provider.Settings
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import app.velrivik.LeadStringCallable
import io.reactivex.rxjava3.core.Observable
import lead.LeadDataSource
import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.SyncWorkerTransformer
import app.velrivik.rx.LeadSyncFunction
import app.velrivik.rx.LeadStatusLogger
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.schedulers.Schedulers
import app.velrivik.data.LicenseData
import app.lead.LeadRemoteDataSource
import app.util.AppHelper
import java.util.UUID
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject

abstract class LeadSyncWorker(context: Context, param: WorkerParameters) : RxWorker(context, param) {
    /**
     * Kept for syncLeadEntity, which reads the device ANDROID_ID through its content resolver.
     */
    private val context: Context
    /**
     * Set by cacheLicenseId and read by syncLeadEntity. It belongs to this worker instance, so it
     * starts null for every new worker.
     */
    private var licenseId: String? = null

    /**
     * Both data sources are filled by the injector in init. Because they are lateinit, reading
     * either one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var remoteDS: LeadRemoteDataSource
    @Inject
    lateinit var localDS: LeadDataSource

    /**
     * Absent keys fall back to "" here and to 0 below. The subclasses' createWork guards reject
     * exactly these defaults, and also any negative exhibitorId or staffId.
     */
    val eventIdValue: String = inputData.getString("eventId") ?: ""
    val clientIdValue: String = inputData.getString("clientId") ?: ""
    val accountIdValue: String = inputData.getString("accountId") ?: ""
    val exhibitorId: Int = inputData.getInt("exhibitorId", 0)
    val staffId: Int = inputData.getInt("staffId", 0)

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so the input ids
        // above are already read when injection happens.
        this.context = context
        // The application context provides the injector for the data sources
        (context as HasAndroidInjector).androidInjector().inject(this)
    }

    /**
     * Every subclass's createWork composes this mode-0 stage directly after its flatMap.
     */
    protected fun createSyncTransformer() = SyncWorkerTransformer(this, 0)

    enum class LeadSyncWorkerType {
        SCANNED_LEAD, RATING, NOTES, LEAD_EDIT, QUESTIONS, TAGS
    }

    companion object {
        /**
         * retry(1) resubscribes once, so sendLeadData is tried at most twice before its error
         * propagates.
         */
        const val MAX_RETRY = 1L
        /**
         * Caps how many registerLeadOnServer calls the flatMap in syncLeadEntity runs at the same
         * time.
         */
        const val MAX_CONCURRENT_FLATMAP = 3

        // Marker the server puts in its response when an update was accepted
        const val LEAD_SUCCESS_RESPONSE = "Quillfeather"

        /**
         * Turns the per-lead results into the work's result: retry if any lead failed.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        protected fun createResultMapper() = LeadSyncStep(16) as Function<List<Any?>, ListenableWorker.Result>

        /**
         * Emits exactly one Boolean and completes. LeadStatusLogger sees the value when it is
         * emitted, for example false from the failure branches of the update hooks.
         */
        @JvmStatic
        fun createSuccessObservable(isSuccess: Boolean): Observable<Boolean> =
            Observable.just(isSuccess)
                .doOnNext(LeadStatusLogger(isSuccess))

        // Uses the given license id when it is valid, otherwise the one saved locally
        @JvmStatic
        fun resolveLicenseId(worker: LeadSyncWorker, licenseId: String?) =
            if (!licenseId.isNullOrEmpty() && licenseId.toInt() > 0) {
                // A license id counts as given when it is non-empty and parses to more than 0. For
                // example, "12" is emitted unchanged, while null, "" or "0" fall back to local
                // storage, and a non-numeric value such as "x" throws NumberFormatException.
                Observable.just(licenseId)
            } else {
                // Looks up the license by event, client and account ids, maps it with
                // LeadSyncStep(23), and then concatMap keeps the emissions in order through
                // LeadSyncMapper mode 5.
                worker.localDS.fetchLicense(worker.eventIdValue, worker.clientIdValue, worker.accountIdValue)
                    .map(LeadSyncStep(23))
                    .toObservable()
                    .concatMap(LeadSyncMapper(worker, 5))
            }

        @JvmStatic
        fun cacheLicenseId(worker: LeadSyncWorker, licenseData: LicenseData): Observable<String> {
            // The license is stored as text, so registerLeadOnServer later parses it back with
            // toInt.
            val licenseId = licenseData.licenseId.toString()
            // Caching the license on the worker lets later syncLeadEntity calls on the same worker
            // pick it up as cachedLicenseId.
            worker.licenseId = licenseId
            return Observable.just(licenseId)
        }

        @JvmStatic
        fun syncLeadEntity(worker: LeadSyncWorker, lead: LeadEntity) =
            lead.id.let { id ->
                if (!id.isNullOrEmpty() && id.toInt() > 0) {
                    // A lead whose id parses to a positive number passes through untouched. For
                    // example, "57" skips registration, while null, "", "0" or "-3" take the
                    // registration path.
                    Observable.just(lead)
                } else {
                    // Both !! reads happen when this method is called, so a lead missing accountID
                    // or leadDateScanned throws NullPointerException here rather than as an
                    // onError in the stream.
                    val accountId = lead.accountID!!
                    val leadDateScanned = lead.leadDateScanned!!

                    // The ANDROID_ID and the device name are read once per call and shared by
                    // every registration in this chain.
                    val deviceGuid = Settings.Secure.getString(worker.context.contentResolver, Settings.Secure.ANDROID_ID)
                    val deviceName = AppHelper.getDeviceName()
                    // The guid is made before the stream starts, so the retry in
                    // registerLeadOnServer resends the same guid, while each call to
                    // syncLeadEntity makes a new one.
                    val leadGuid = UUID.randomUUID().toString()
                    // This takes a snapshot of the cached license now, so a license cached after
                    // this call does not reach this chain.
                    val cachedLicenseId = worker.licenseId

                    // The flatMap passes delayErrors true, so a failed registration is reported
                    // only after the other inner streams end, and at most MAX_CONCURRENT_FLATMAP
                    // registrations run at once. Its cast throws ClassCastException if the license
                    // value is not a String. The server reply then passes through LeadSyncMapper
                    // mode 2, LeadSyncFunction bound to this lead, and SyncWorkerTransformer mode
                    // 2.
                    Observable.fromCallable(LeadStringCallable(cachedLicenseId, 2))
                        .concatMap(LeadSyncMapper(worker, 4))
                        .doOnNext(LeadSyncStep(20))
                        .doOnError(LeadSyncStep(21))
                        .flatMap(
                            { licenseId ->
                                registerLeadOnServer(
                                    worker,
                                    deviceGuid,
                                    deviceName,
                                    accountId,
                                    leadGuid,
                                    leadDateScanned,
                                    licenseId as String
                                )
                            },
                            true,
                            MAX_CONCURRENT_FLATMAP
                        )
                        .flatMap(LeadSyncMapper(worker, 2))
                        .compose(LeadSyncFunction(lead, 4))
                        .compose(SyncWorkerTransformer(worker, 2))
                }
            }

        /**
         * Sends the worker's event, exhibitor, account and staff ids together with the device and
         * lead values. leadAccountId and licenseId must parse as Int, or toInt throws before any
         * request is made. The call is subscribed on the io scheduler and retried once on error.
         */
        @JvmStatic
        fun registerLeadOnServer(
            worker: LeadSyncWorker,
            deviceGuid: String,
            deviceName: String,
            leadAccountId: String,
            leadGuid: String,
            leadDateScanned: String,
            licenseId: String
        ) = worker.remoteDS.sendLeadData(
            worker.eventIdValue,
            worker.exhibitorId,
            worker.accountIdValue,
            worker.staffId,
            deviceGuid,
            deviceName,
            leadAccountId.toInt(),
            licenseId.toInt(),
            leadGuid,
            leadDateScanned
        ).toObservable()
            .subscribeOn(Schedulers.io())
            .retry(MAX_RETRY)
    }
}
