package app.velrivik

import app.guard.GuardedWork
import app.velrivik.data.LeadListData
import app.scheduler.EventScheduler
import app.transport.EventRecord
import app.transport.EventTarget
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadNotesSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadQuestionsSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadTagsSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import id.Combiner
import id.Mapper
import okhttp3.x0_2

// One instance serves one callback; [kind] picks which one.
class LeadSyncTask : Mapper, Combiner, GuardedWork, Continuation<Any?, Any?> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(worker: LeadSyncWorker, accountId: String, appId: String, kind: Int) {
        // Field slots differ by constructor: here the worker goes in third and the two strings in
        // first and second, which is the layout kinds 3, 4 and the default branch of apply expect.
        this.kind = kind
        this.third = worker
        this.first = accountId
        this.second = appId
    }

    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 2 is fixed here; the two-argument apply reads first as the filter, second as the sorted
     * list and third as the category map.
     */
    constructor(sortedList: List<Lead>, categoryMap: Map<String, Boolean>, filterBy: String) {
        this.kind = 2
        this.second = sortedList
        this.third = categoryMap
        this.first = filterBy
    }

    /**
     * Kind 1 is fixed here so the one-argument apply routes the lead list through the repository's
     * filters.
     */
    constructor(repository: LeadRepository, accountId: String, filterText: Map<String, Boolean>) {
        this.kind = 1
        this.second = repository
        this.first = accountId
        this.third = filterText
    }

    /**
     * Each branch casts the stored slots to the types its constructor put there; a kind paired
     * with the wrong constructor fails with a ClassCastException.
     */
    override fun apply(lead: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val accountId = this.first as String
                val appId = this.second as String
                val clientId = this.third as String
                val licenceResponse = lead as VelriVikLicenseResponse
                // Any non-empty error string aborts the mapping, even when a licence id came back.
                if (licenceResponse.error.isNotEmpty()) {
                    throw Exception(licenceResponse.error)
                }
                // Zero passes this check; only negative ids are rejected.
                if (licenceResponse.licenseId < 0) {
                    throw Exception("Invalid Licence ID")
                }
                VelriVikLicenseEntity().apply {
                    this.accountId = accountId
                    this.eventId = appId
                    this.clientId = clientId
                    this.licenseId = licenceResponse.licenseId
                }
            }
            1 -> {
                val accountId = this.first as String
                val filter = this.third as Map<String, Boolean>
                val repository = this.second as LeadRepository
                LeadRepository.applyLeadFilters(repository, accountId, filter, lead as List<Lead>)
            }
            3 -> LeadNotesSyncWorker.onSyncResponse(this.third as LeadNotesSyncWorker, this.first as String, this.second as String, lead as x0_2)
            4 -> LeadQuestionsSyncWorker.onSyncResponse(
                this.third as LeadQuestionsSyncWorker,
                this.first as String,
                this.second as String,
                lead as x0_2
            )

            else -> LeadTagsSyncWorker.onSyncResponse(this.third as LeadTagsSyncWorker, this.first as String, this.second as String, lead as x0_2)
        }
    }

    override fun apply(headerList: Any?, sideIndexList: Any?): Any? {
        return LeadListData(
            this.first as String,
            this.second as List<Lead>,
            headerList as List<*>,
            sideIndexList as List<*>,
            this.third as Map<String, Boolean>
        )
    }

    override fun execute(): Any? {
        val scheduler = this.first as EventScheduler
        // Returns null because the scheduling call is run for its side effect only.
        EventScheduler.schedule(scheduler, this.second as EventTarget, this.third as EventRecord)
        return null
    }

    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = this.first as com.google.firebase.remoteconfig.a_2
        return com.google.firebase.remoteconfig.a_2.b(remoteConfig, this.second as Task<Boolean>, this.third as Task<Void>)
    }
}
