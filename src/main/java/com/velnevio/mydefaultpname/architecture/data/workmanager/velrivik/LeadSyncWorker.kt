package com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik

import android.content.Context
import android.provider.Settings
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.google.android.exoplayer2.s_2
import app.velrivik.LeadStringCallable
import hd.m_2
import lead.LeadDataSource
import app.velrivik.rx.LeadSyncStep
import app.velrivik.rx.SyncWorkerTransformer
import app.velrivik.rx.LeadSyncFunction
import leadsync.SyncStatusLogger
import app.velrivik.data.LicenseData
import remote.LeadRemoteDataSource
import app.util.AppHelper
import java.util.UUID
import javax.inject.Inject

/**
 * Base for the lead workers: reads the event, client, account, exhibitor and staff ids from the
 * input data and injects the data sources.
 */
abstract class LeadSyncWorker(context: Context, param: WorkerParameters) : RxWorker(context, param) {
    private val context: Context
    private var licenseId: String? = null

    @Inject
    lateinit var remoteDS: LeadRemoteDataSource
    @Inject
    lateinit var localDS: LeadDataSource

    /**
     * Absent string inputs become empty strings, which the subclasses' guards reject.
     */
    val eventIdValue: String = inputData.c("eventId") ?: ""
    val clientIdValue: String = inputData.c("clientId") ?: ""
    val accountIdValue: String = inputData.c("accountId") ?: ""
    /**
     * Absent int inputs read as the default, which fails the "> 0" checks in the subclasses.
     */
    val exhibitorId: Int = inputData.b("exhibitorId")
    val staffId: Int = inputData.b("staffId")

    /**
     * Injection must happen here, before createWork uses remoteDS or localDS; the context must
     * implement the injector interface or this cast throws.
     */
    init {
        this.context = context
        // The application context provides the injector for the data sources
        (context as dagger.android.f_2).b().a(this)
    }

    protected fun createSyncTransformer() = SyncWorkerTransformer(this, 0)

    protected fun createSuccessObservable(isSuccess: Boolean) =
        m_2.just(isSuccess)
            .doOnNext(SyncStatusLogger(isSuccess))

    enum class LeadSyncWorkerType {
        SCANNED_LEAD, RATING, NOTES, LEAD_EDIT, QUESTIONS, TAGS
    }

    companion object {
        /**
         * Each failed registration is resubscribed once, so at most two attempts are made.
         */
        const val MAX_RETRY = 1L
        /**
         * Caps lead registration to three in-flight requests at a time.
         */
        const val MAX_CONCURRENT_FLATMAP = 3

        // Marker the server puts in its response when an update was accepted
        const val LEAD_SUCCESS_RESPONSE = "Quillfeather"

        @JvmStatic
        protected fun createResultMapper() = s_2(4)

        // Uses the given license id when it is valid, otherwise the one saved locally
        @JvmStatic
        fun resolveLicenseId(worker: LeadSyncWorker, licenseId: String?) =
            if (!licenseId.isNullOrEmpty() && licenseId.toInt() > 0) {
                m_2.just(licenseId)
            } else {
                // Otherwise the saved licence for this event, client and account is loaded and
                // passed on.
                io.reactivex.rxjava3.internal.operators.single.f_2(
                    worker.localDS.getSavedLicense(worker.eventIdValue, worker.clientIdValue, worker.accountIdValue),
                    LeadSyncStep(23),
                    1
                )
                    .g()
                    .concatMap(LeadSyncWorkerFunction(worker, 5))
            }

        @JvmStatic
        fun cacheLicenseId(worker: LeadSyncWorker, licenseData: LicenseData): m_2<String> {
            // The id is kept on the worker so later leads in the same run reuse it instead of
            // loading it again.
            val licenseId = licenseData.licenseId.toString()
            worker.licenseId = licenseId
            return m_2.just(licenseId)
        }

        @JvmStatic
        fun syncLeadEntity(worker: LeadSyncWorker, lead: LeadEntity) =
            lead.id.let { id ->
                if (!id.isNullOrEmpty() && id.toInt() > 0) {
                    m_2.just(lead)
                } else {
                    // New leads must carry an account id and a scan date; a null throws here.
                    val accountId = lead.accountID!!
                    val leadDateScanned = lead.leadDateScanned!!

                    val deviceGuid = Settings.Secure.getString(worker.context.contentResolver, Settings.Secure.ANDROID_ID)
                    val deviceName = AppHelper.getDeviceName()
                    // A fresh GUID is generated per registration attempt chain, so a retry reuses
                    // the same GUID.
                    val leadGuid = UUID.randomUUID().toString()
                    val cachedLicenseId = worker.licenseId

                    // The cached licence id is read once when the chain is built; later updates to
                    // it do not affect this chain.
                    m_2.fromCallable(LeadStringCallable(cachedLicenseId, 2))
                        .concatMap(LeadSyncWorkerFunction(worker, 4))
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
                                    licenseId
                                )
                            },
                            true,
                            MAX_CONCURRENT_FLATMAP
                        )
                        .flatMap(LeadSyncWorkerFunction(worker, 2))
                        .compose(LeadSyncFunction(lead, 4))
                        .compose(SyncWorkerTransformer(worker, 2))
                }
            }

        @JvmStatic
        fun registerLeadOnServer(
            worker: LeadSyncWorker,
            deviceGuid: String,
            deviceName: String,
            leadAccountId: String,
            leadGuid: String,
            leadDateScanned: String,
            licenseId: String
        ) = worker.remoteDS.registerLead(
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
        ).g()
            .subscribeOn(od.f_2.b())
            .retry(MAX_RETRY)
    }
}
