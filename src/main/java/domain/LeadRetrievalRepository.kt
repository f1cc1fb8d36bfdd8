package domain

import app.velrivik.data.LicenseData
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The lead retrieval data the lead screens, use cases and workers work with: the scanner mode, the
 * device licence, the leads stored on the device and on the server, and sending a lead's scan,
 * profile, rating, notes, tags and answers to the server.
 */
interface LeadRetrievalRepository {

    fun getScanMode(): Single<Boolean>

    fun saveScanMode(it: Boolean): Single<Boolean>

    /** Gets this device a licence for the event and stores it. */
    fun registerDeviceForEvent(deviceGuid: String, deviceName: String): Single<LicenseData>

    /** Asks the server for this device's licence again and updates the stored one. */
    fun verifyDevice(deviceGuid: String, deviceName: String): Single<LicenseData>

    /** The stored licence; fails with NoLeadLicenseException when there is none. */
    fun fetchLicense(): Single<LicenseData>

    fun saveLeads(leadListEntity: List<LeadEntity>): Completable

    fun fetchLeadData(leadAccountId: String): Single<Lead>

    fun fetchLeadLocal(leadAccountId: String): Single<Lead>

    /** The lead, the states and the pronoun choices of the edit screen. */
    fun fetchLeadWithPronouns(leadAccountId: String): Single<*>

    fun fetchLeadForDisplay(leadAccountId: String): Single<Lead>

    /** The lead menu JSON, the logged-in user id and the scanner mode. */
    fun loadMenuJson(): Single<*>

    /** The leads (from the server, or the stored ones when offline), sorted, with their sections. */
    fun syncLeads(): Single<*>

    fun fetchLeadIds(): Single<List<LeadEntity>>

    fun markLeadUnsynced(lead: Lead): Single<Boolean>

    fun submitLeadQuestions(leadAccountId: String, answerJson: String): Single<Boolean>

    fun submitLeadRatings(ratings: Int, leadAccountId: String): Single<Boolean>

    fun submitLeadScan(
        eventId: String,
        exhibitorId: Int,
        accountId: String,
        staffId: Int,
        deviceGuid: String,
        deviceName: String,
        leadAccountId: Int,
        licenseId: Int,
        leadGuid: String,
        leadDateScanned: String
    ): Single<Lead>

    fun sendVelriVikProfile(lead: Lead): Single<Boolean>

    fun submitLeadTags(leadAccountId: String, actionTags: String): Single<Boolean>

    fun submitLeadNotes(leadAccountId: String, notes: String): Single<Boolean>
}
