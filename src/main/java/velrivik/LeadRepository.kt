package velrivik

import android.provider.Settings
import appusers.AppUsersRepository
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.google.android.exoplayer2.drm.h0_2
import domain.LeadRetrievalRepository
import hardcoded.HardCodedDataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import lead.LeadDataSource
import app.location.StateRepository
import preferences.SharedPreferenceDataSource
import remote.LeadRemoteDataSource
import section.LeadSection
import sectionizer.GenericSectionizer
import timber.log.Timber
import util.AppUtils
import java.util.UUID

class LeadRepository constructor(
    private val localDS: LeadDataSource,
    private val remoteDS: LeadRemoteDataSource,
    private val sharedPreferenceDS: SharedPreferenceDataSource,
    private val hardCodedDS: HardCodedDataSource,
    private val appUsersRepository: AppUsersRepository,
    private val locationRepository: StateRepository
) : h0_2(), LeadRetrievalRepository {

    /**
     * These values are captured once, when the repository is constructed. Methods that re-read
     * them below pick up changes made since construction, while the ones that use these fields do
     * not.
     */
    private val eventId = EventScribeApplication.getAppInfo().eventID
    private val clientId = EventScribeApplication.getAppInfo().clientID
    private val accountId = EventScribeApplication.getAccountDetails().accountID

    override fun getScanMode(): Single<Boolean> {
        return sharedPreferenceDS.getVelriVikScannerMode()
    }

    override fun saveScanMode(it: Boolean): Single<Boolean> {
        return sharedPreferenceDS.setVelriVikScannerMode(it)
    }

    override fun registerDeviceForEvent(deviceGuid: String, deviceName: String) =
        h0_2.k()
            .andThen(
                remoteDS.registerDevice(
                    eventId,
                    EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId,
                    clientId,
                    EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId,
                    accountId,
                    deviceGuid,
                    deviceName
                )
            )
            .map { response ->
                val license = VelriVikLicenseEntity()

                // Assign data to the Entity Object
                license.accountId = accountId
                license.eventId = eventId
                license.clientId = clientId
                license.licenseId = response.licenseId

                license
            }
            .flatMap { licenseEntity ->
                localDS.saveLicense(licenseEntity).andThen(Single.just(licenseEntity))
            }
            .map { licenseEntity -> licenseEntity.transform() }

    override fun verifyDevice(deviceGuid: String, deviceName: String) = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        val accountId = EventScribeApplication.getAccountDetails().accountID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        h0_2.k()
            .andThen(
                remoteDS.verifyDevice(eventId, exhibitorId, clientId, staffId, accountId, deviceGuid, deviceName)
            )
            .flatMap { response ->
                val license = VelriVikLicenseEntity()
                license.accountId = accountId
                license.eventId = eventId
                license.clientId = clientId
                license.licenseId = response.licenseId

                // updateLicense is used rather than saveLicense, so a license row for this account
                // is expected to exist already.
                localDS.updateLicense(license).andThen(Single.just(license))
            }
            .map { licenseEntity -> licenseEntity.transform() }
    }

    override fun fetchLicense() =
        localDS.getLicense(eventId, clientId, accountId)
            .map { licenseEntity -> licenseEntity.transform() }

    override fun saveLeads(leadListEntity: List<LeadEntity>): Completable {
        return localDS.saveLeads(leadListEntity)
    }

    override fun fetchLeadData(leadAccountId: String) = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID

        localDS.fetchLead(eventId, clientId, leadAccountId)
            .map { leadEntity -> leadEntity.transform() }
    }

    override fun fetchLeadLocal(leadAccountId: String) =
        localDS.getLead(leadAccountId)
            .map { leadEntity -> leadEntity.transform() }

    override fun fetchLeadWithPronouns(leadAccountId: String) = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID

        // The lead entity, the states and the pronoun list are loaded together, and the Single
        // fails if the lead lookup fails.
        Single.zip(
            localDS.fetchLead(eventId, clientId, leadAccountId),
            locationRepository.getStates(),
            Single.just(
                EventScribeApplication.getInstance().resources.getStringArray(R.array.pronouns_list).toList()
            )
        ) { leadEntity, states, pronouns ->
            Triple(leadEntity.transform(), states, pronouns)
        }
    }

    override fun fetchLeadForDisplay(leadAccountId: String) = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID

        localDS.fetchLead(eventId, clientId, leadAccountId)
            .map { leadEntity -> leadEntity.transform() }
    }

    // MARK: - Top Menu Methods
    override fun loadMenuJson() = run {
        val menuJson = Single.just(
            "{\n  \"imageUrl\": \"https://www.eventhost.example/uploads/imageLibrary/1-NavMenuIcons\",\n  \"barImage\": \"navbar-StandardCharcoal.png\",\n  \"barColorRGBA\": \"255.0,0.0,0.0,0.9\",\n  \"loadImage\": true,\n  \"hsMenuBtns\": [\n    {\n      \"imageName\": \"100px-Back.png\",\n      \"heading\": \"Back\",\n      \"accessibilityLabel\": \"Back\",\n      \"action\": 1000\n    },\n    {\n      \"imageName\": \"menu-Message-100px.png\",\n      \"heading\": \"Check Wi-Fi\",\n      \"accessibilityLabel\": \"Check Wifi\",\n      \"webLink\": \"https://www.google.com/search?q=speed+test\",\n      \"action\": 1001\n    },\n    {\n      \"imageName\": \"100px-Stats.png\",\n      \"heading\": \"Stats\",\n      \"accessibilityLabel\": \"Statistics\",\n      \"action\": 121\n    },\n    {\n      \"imageName\": \"100px-Time.png\",\n      \"heading\": \"Time\",\n      \"accessibilityLabel\": \"Time\",\n      \"action\": 1002\n    },\n    {\n      \"imageName\": \"RequestInfo-100px.png\",\n      \"heading\": \"Instructions\",\n      \"accessibilityLabel\": \"Instructions\",\n      \"action\": 108\n    }\n  ]\n}"
        )
        val eventId = EventScribeApplication.getAppInfo().eventID

        // The menu JSON is fixed text. It is zipped with the logged-in user id and the scanner
        // mode for the current event.
        Single.zip(
            menuJson,
            sharedPreferenceDS.getLoggedInUserId(eventId),
            sharedPreferenceDS.getVelriVikScannerMode()
        ) { json, userId, scanMode ->
            Triple(json, userId, scanMode)
        }
    }

    override fun syncLeads() = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        h0_2.k()
            .andThen(remoteDS.fetchLeads(eventId, clientId, exhibitorId, staffId, deviceGuid))
            .flatMap { leadListEntity ->
                leadListEntity.forEach { leadEntity ->
                    leadEntity.eventID = eventId
                    leadEntity.clientID = clientId
                }
                Single.just(leadListEntity)
            }
            .flatMap { leadListEntity ->
                localDS.saveLeads(leadListEntity)
                    .andThen(localDS.getLeads(eventId, clientId))
                    .toObservable()
                    .flatMap { leadList -> Observable.fromIterable(leadList).map { it.transform() } }
                    .toList()
            }
            .onErrorResumeNext { exception ->
                // Offline: fall back to the leads already stored on the device
                if (exception !is NoInternetException) {
                    throw exception
                }
                localDS.getLeads(eventId, clientId)
                    .toObservable()
                    .flatMap { leadList -> Observable.fromIterable(leadList).map { it.transform() } }
                    .toList()
            }
            .flatMap { leadList ->
                Single.just(
                    hashMapOf(
                        "0" to NAME,
                        "1" to TITLE,
                        "2" to ORG,
                        "3" to STATE,
                        "4" to RATING
                    )
                ).flatMap { leadCategoryData ->
                    val filterBy = leadCategoryData["0"]!!
                    Single.just(leadList.sortedWith(Comparator { lead1, lead2 -> compareLeads(lead1, lead2, filterBy) }))
                        .flatMap { sortedList ->
                            Single.zip(
                                getSections(filterBy, sortedList),
                                getAlphabetSections(leadCategoryData["0"]!!, sortedList)
                            ) { sections, alphabetSections ->
                                Triple(sortedList, sections, alphabetSections)
                            }
                        }
                }
            }
    }

    override fun fetchLeadIds() = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)

        h0_2.k()
            .andThen(remoteDS.fetchLeads(eventId, clientId, exhibitorId, staffId, deviceGuid))
    }

    fun sortLeads(filterBy: String, leads: List<Lead>) =
        Single.just(leads.sortedWith(Comparator { lead1, lead2 -> compareLeads(lead1, lead2, filterBy) }))
            .flatMap { sortedList ->
                Single.zip(
                    getSections(filterBy, sortedList),
                    getAlphabetSections(filterBy, sortedList)
                ) { sections, alphabetSections ->
                    Triple(sortedList, sections, alphabetSections)
                }
            }

    fun sortLeadsByName(filterByName: String, leads: List<Lead>) =
        Single.just(leads.sortedWith(Comparator { lead1, lead2 -> compareLeads(lead1, lead2, filterByName) }))
            .flatMap { sortedList ->
                Single.zip(
                    getSections(filterByName, sortedList),
                    getAlphabetSections(filterByName, sortedList)
                ) { sections, alphabetSections ->
                    Triple(sortedList, sections, alphabetSections)
                }
            }

    fun filterLeads(filterBy: String, filterText: String, leads: List<Lead>): Single<List<Lead>> {
        return Single.just(
            leads.filter { lead ->
                when (filterBy) {
                    RATING -> containsText(lead.stars, filterText)
                    ORG -> containsText(lead.org, filterText)
                    NAME -> containsText(lead.fulln2, filterText)
                    STATE -> containsText(lead.state, filterText)
                    TITLE -> containsText(lead.pos, filterText)
                    else -> containsText(lead.fn, filterText) || containsText(lead.ln, filterText) ||
                        containsText(lead.suff, filterText) || containsText(lead.org, filterText) ||
                        containsText(lead.pos, filterText) || containsText(lead.cred, filterText) ||
                        containsText(lead.city, filterText) || containsText(lead.state, filterText) ||
                        containsText(lead.country, filterText) || containsText(lead.bio, filterText)
                }
            }
        )
    }

    override fun markLeadUnsynced(lead: Lead): Single<Boolean> {
        lead.isSync = false
        val leadEntity = lead.transform()

        // Any failure to update is reported as false instead of an error.
        return localDS
            .updateLead(leadEntity)
            .andThen(
                Single.just(true)
            )
            .onErrorReturn { false }
    }

    override fun submitLeadQuestions(leadAccountId: String, answerJson: String): Single<Boolean> {
        // The lead id is resolved lazily when the returned Single is subscribed, which may submit
        // the scan first if no id is stored yet.
        val leadId = h0_2.k().andThen(getLeadId(leadAccountId))
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val eventId = EventScribeApplication.getAppInfo().eventID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        return leadId
            .flatMap { id ->
                Timber.d("Sending Lead questions to server")
                remoteDS.sendLeadQuestions(id, eventId, answerJson, exhibitorId, staffId, deviceGuid)
            }
            .flatMap { responseBody ->
                if (!responseBody.string().contains("Brambleton")) {
                    Timber.d("Failed to send questions to server")
                    throw Exception("Unable to send Lead questions to server")
                }
                Timber.d("Questions Successfully sent to server")
                localDS.updateQuestions(leadAccountId, answerJson, true)
                    .doOnComplete { Timber.d("Synced lead questions saved in database") }
                    .andThen(Single.just(true))
            }
            .onErrorResumeNext { exception ->
                Timber.d("handleLeadQuestionsExceptions")
                // On any failure the answers are stored with the synced flag false and background
                // sync is queued. Only NoInternetException then reports true. Other errors are
                // rethrown after the local save.
                localDS.updateQuestions(leadAccountId, answerJson, false)
                    .doOnComplete { Timber.d("Unsynced lead questions saved in database") }
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.QUESTIONS))
                    .andThen(Single.fromCallable { if (exception is NoInternetException) true else throw exception })
            }
    }

    override fun submitLeadRatings(ratings: Int, leadAccountId: String): Single<Boolean> {
        val leadId = h0_2.k().andThen(getLeadId(leadAccountId))
        val eventId = EventScribeApplication.getAppInfo().eventID
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        return leadId
            .flatMap { id ->
                Timber.d("Sending Lead Rating to server")
                remoteDS.sendLeadRating(id, eventId, exhibitorId, staffId, ratings, deviceGuid)
            }
            .flatMap { responseBody ->
                if (!responseBody.string().contains("Brambleton")) {
                    Timber.d("Failed to send Rating to server")
                    throw Exception("Unable to save Lead Rating to server")
                }
                Timber.d("Rating Successfully sent to server")
                localDS.updateLeadRating(leadAccountId, ratings, true)
                    .doOnComplete { Timber.d("Synced lead rating saved in database") }
                    .andThen(Single.just(true))
            }
            .onErrorResumeNext { exception ->
                Timber.d("handleLeadRatingExceptions")
                // The rating is kept locally with the synced flag false, whatever the failure was.
                localDS.updateLeadRating(leadAccountId, ratings, false)
                    .doOnComplete { Timber.d("Unsynced lead rating saved in database") }
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.RATING))
                    .andThen(Single.fromCallable { if (exception is NoInternetException) true else throw exception })
            }
    }

    override fun submitLeadScan(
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
    ): Single<Lead> {
        return h0_2.k()
            .doOnComplete { Timber.d("Sending scanned lead to server") }
            .andThen(
                remoteDS.sendScannedLead(
                    eventId,
                    exhibitorId,
                    accountId,
                    staffId,
                    deviceGuid,
                    deviceName,
                    leadAccountId,
                    licenseId,
                    leadGuid,
                    leadDateScanned
                )
            )
            .flatMap { response ->
                handleSubmittedResponse(response)
                    .andThen(getScannedLead(leadAccountId))
                    .map { leadEntity ->
                        leadEntity.leadDateScanned = leadDateScanned
                        leadEntity.id = response.leadId.toString()
                        leadEntity
                    }
                    .compose(updateLeadEntity())
                    .ignoreElement()
                    .andThen(getScannedLeadModel(leadAccountId))
            }
            .onErrorResumeNext { exception ->
                // Keep the scan locally and queue it so it is sent once a lead id can be obtained
                val saveLocally = getScannedLead(leadAccountId)
                    .map { leadEntity ->
                        leadEntity.leadDateScanned = leadDateScanned
                        // Clearing the id makes getLeadIdFromLocallyOrServer treat this lead as
                        // not yet submitted, so a later edit submits the scan again and obtains a
                        // fresh id.
                        leadEntity.id = null
                        leadEntity
                    }
                    .compose(updateLeadEntity())
                    .ignoreElement()
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.SCANNED_LEAD))

                // Only offline and no-lead-id failures count as success here, returning the
                // locally stored lead. Any other error still reaches the caller, but only after
                // the scan has been saved and the sync work queued.
                val result = if (exception !is NoInternetException && exception !is NoLeadIdException) {
                    Timber.d("throwing exception " + exception.message + " to display in the activity")
                    Single.error<Lead>(exception)
                } else {
                    getScannedLeadModel(leadAccountId)
                }
                // The local save always runs before the result, so the scan is kept even when the
                // error is passed on to the caller.
                saveLocally.andThen(result)
            }
    }

    override fun sendVelriVikProfile(lead: Lead): Single<Boolean> {
        // lead.accountID must be non-null; the !! throws before any request is made.
        val leadWithId = h0_2.k()
            .andThen(getLeadId(lead.accountID!!))
            .map { leadId ->
                lead.id = leadId
                lead
            }
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId

        return leadWithId
            .doOnSuccess { Timber.d("Sending lead profile to server") }
            .flatMap { profileLead ->
                remoteDS.sendLeadProfile(
                    profileLead.id,
                    eventId,
                    exhibitorId.toString(),
                    profileLead.fn,
                    profileLead.ln,
                    profileLead.pos,
                    profileLead.org,
                    profileLead.country,
                    profileLead.cell,
                    profileLead.office,
                    profileLead.email,
                    profileLead.bio,
                    profileLead.lin,
                    profileLead.fb,
                    profileLead.twitter,
                    profileLead.web,
                    profileLead.city,
                    profileLead.state,
                    profileLead.pronouns,
                    profileLead.photoDeleteFlag,
                    profileLead.photoURL
                )
            }
            .flatMap { success ->
                if (!success) {
                    Timber.d("Failed to send lead profile to server")
                    throw Exception("Unable to save lead profile to server")
                }
                Timber.d("Successfully sent lead profile to server")
                // The synced flag is set only after the server confirms, and it is persisted
                // through updateLeadEntity.
                lead.isSync = true
                Single.just(lead.transform())
                    .compose(updateLeadEntity())
                    .ignoreElement()
                    .andThen(Single.just(true))
            }
            .onErrorResumeNext { exception ->
                Timber.d("handleLeadProfileExceptions")
                // The lead object passed in is mutated here, so the caller's instance reflects the
                // sync state as well.
                lead.isSync = false
                Single.just(lead.transform())
                    .compose(updateLeadEntity())
                    .ignoreElement()
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.LEAD_EDIT))
                    .andThen(Single.fromCallable { if (exception is NoInternetException) true else throw exception })
            }
    }

    // Notes, Tags and Lead Sync
    override fun submitLeadTags(leadAccountId: String, actionTags: String): Single<Boolean> {
        val leadId = h0_2.k().andThen(getLeadId(leadAccountId))
        val eventId = EventScribeApplication.getAppInfo().eventID
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        return leadId
            .flatMap { id ->
                Timber.d("Sending Lead Tags to server")
                remoteDS.sendLeadActionTags(id, eventId, actionTags, exhibitorId, staffId, deviceGuid)
            }
            .flatMap { responseBody ->
                if (!responseBody.string().contains("Brambleton")) {
                    Timber.d("Failed to send Action Tags to server")
                    throw Exception("Unable to save Lead Action Tags to server")
                }
                Timber.d("Action Tags Successfully sent to server")
                localDS.updateTags(leadAccountId, actionTags, true)
                    .doOnComplete { Timber.d("Synced lead tags saved in database") }
                    .andThen(Single.just(true))
            }
            .onErrorResumeNext { exception ->
                Timber.d("handleLeadActionTagsExceptions")
                localDS.updateTags(leadAccountId, actionTags, false)
                    .doOnComplete { Timber.d("Unsynced lead tags saved in database") }
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.TAGS))
                    .andThen(Single.fromCallable { if (exception is NoInternetException) true else throw exception })
            }
    }

    override fun submitLeadNotes(leadAccountId: String, notes: String): Single<Boolean> {
        val leadId = h0_2.k().andThen(getLeadId(leadAccountId))
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val eventId = EventScribeApplication.getAppInfo().eventID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        return leadId
            .flatMap { id ->
                Timber.d("Sending Lead Notes to server")
                remoteDS.sendLeadNotes(id, eventId, notes, exhibitorId, staffId, deviceGuid)
            }
            .flatMap { responseBody ->
                if (!responseBody.string().contains("Brambleton")) {
                    Timber.d("Failed to send Notes to server")
                    throw Exception("Unable to save Lead Notes to server")
                }
                Timber.d("Notes Successfully sent to server")
                localDS.updateNotes(leadAccountId, notes, true)
                    .doOnComplete { Timber.d("Synced lead notes saved in database") }
                    .andThen(Single.just(true))
            }
            .onErrorResumeNext { exception ->
                Timber.d("handleLeadNotesExceptions")
                localDS.updateNotes(leadAccountId, notes, false)
                    .doOnComplete { Timber.d("Unsynced lead notes saved in database") }
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.NOTES))
                    .andThen(Single.fromCallable { if (exception is NoInternetException) true else throw exception })
            }
    }

    // Private Methods
    private fun getLeadEntity(leadAccountId: String): Single<LeadEntity> {
        return localDS.getLead(leadAccountId)
            .doOnSuccess { Timber.d("Lead Entity found") }
            .doOnError { Timber.d("Unable to get Lead Entity") }
    }

    private fun getLeadId(leadAccountId: String): Single<String> {
        return getLeadEntity(leadAccountId).compose(getLeadIdFromLocallyOrServer())
    }

    // Uses the stored lead id when present, otherwise submits the lead to obtain one
    private fun getLeadIdFromLocallyOrServer(): SingleTransformer<LeadEntity, String> {
        return SingleTransformer { upstream ->
            upstream.flatMap { leadEntity ->
                val id = leadEntity.id
                // An id counts as assigned only when it is non-empty and parses to a positive
                // number. For example "0" or "" takes the submit branch, while "42" is returned as
                // it is.
                if (!id.isNullOrEmpty() && id.toInt() > 0) {
                    Single.just(leadEntity).map { it.id }
                } else {
                    val leadAccountId = leadEntity.accountID!!
                    val leadDateScanned = leadEntity.leadDateScanned!!
                    val eventId = EventScribeApplication.getAppInfo().eventID
                    val accountId = EventScribeApplication.getAccountDetails().accountID
                    val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
                    val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId
                    val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
                    val deviceName = AppUtils.getDeviceName()
                    // A new guid is generated on every submit attempt, so each retry is sent with
                    // a different leadGuid.
                    val leadGuid = UUID.randomUUID().toString()

                    h0_2.k()
                        .andThen(getLicenseId())
                        .flatMap { licenseId ->
                            Timber.d("sending lead data to server")
                            remoteDS.sendScannedLead(
                                eventId,
                                exhibitorId,
                                accountId,
                                staffId,
                                deviceGuid,
                                deviceName,
                                Integer.parseInt(leadAccountId),
                                Integer.parseInt(licenseId),
                                leadGuid,
                                leadDateScanned
                            ).flatMap { response ->
                                handleSubmittedResponse(response).andThen(Single.just(response))
                            }
                        }
                        .map { response ->
                            leadEntity.id = response.leadId.toString()
                            leadEntity
                        }
                        .compose(updateLeadEntity())
                        .map { it.id }
                }
            }
        }
    }

    private fun getLicenseId(): Single<String> {
        // The license is looked up with the ids captured at construction.
        return localDS.getLicense(eventId, clientId, accountId)
            .map { licenseEntity -> licenseEntity.licenseId }
            .doOnSuccess { Timber.d("License Id found") }
            .doOnError { Timber.d("Unable to get License Id") }
    }

    private fun updateLeadEntity(): SingleTransformer<LeadEntity, LeadEntity> {
        return SingleTransformer { upstream ->
            upstream.flatMap { leadEntity ->
                localDS.updateLead(leadEntity).andThen(Single.just(leadEntity))
            }
        }
    }

    // Looks the lead up locally first, then among the app users
    private fun getScannedLead(leadAccountId: Int): Single<LeadEntity> {
        // The lead is looked up in local storage first. On any error it falls back to the app-user
        // record, converted to a lead entity.
        return getLeadEntity(leadAccountId.toString())
            .onErrorResumeNext {
                val eventId = EventScribeApplication.getAppInfo().eventID
                val clientId = EventScribeApplication.getAppInfo().clientID

                appUsersRepository.getAppUser(leadAccountId.toString(), eventId, clientId)
                    .doOnSuccess { Timber.d("App user found") }
                    .doOnError { Timber.d("Unable to find app user for $leadAccountId") }
                    .map { appUser -> appUser.transformToLeadEntity() }
            }
            .doOnSuccess { Timber.d("Found Scanned Lead") }
            .doOnError { Timber.d("Unable to find Scanned Lead") }
    }

    private fun getScannedLeadModel(leadAccountId: Int): Single<Lead> {
        return getScannedLead(leadAccountId)
            .map { leadEntity -> leadEntity.transform() }
            .doOnSuccess { Timber.d("Scanned Lead mapped to model") }
            .doOnError { Timber.d("Unable to map Scanned Lead to model") }
    }

    private fun handleSubmittedResponse(response: LeadSubmittedResponse): Completable {
        // This only logs the response, and it completes without error.
        return Completable.fromAction {
            Timber.d("Scanned Lead full response --> $response")
        }
            .doOnComplete { Timber.d("Scanned Lead response handled") }
            .doOnError { Timber.d("Unable to handle Scanned Lead response: ${it.message}") }
    }

    private fun enqueueSyncWork(workerType: LeadSyncWorker.LeadSyncWorkerType): Completable {
        return Completable.fromAction {
            val tag = workerType.name
            // Each sync kind is queued under its own worker type, so the failures of one kind are
            // retried separately from the others.
            LeadSyncWorker.enqueue(workerType)
            Timber.d("Lead sync work queued for $tag")
        }
    }

    private fun getSections(filterBy: String, leads: List<Lead>) =
        Single.just(GenericSectionizer(leads) { lead -> getSectionLetter(lead, filterBy) }.sections)

    private fun getAlphabetSections(filterBy: String, leads: List<Lead>): Single<List<LeadSection>> {
        val sections = ArrayList<LeadSection>()
        // The initial value is an empty string rather than null, so the first lead always opens a
        // section unless its letter is an empty string.
        var lastLetter: String? = ""

        for (index in leads.indices) {
            val letter = getSectionLetter(leads[index], filterBy)
            // The comparison ignores case, so "a" and "A" fall into one section. Each entry
            // records the index where its letter starts, for example letters A,A,B give the
            // sections (A,0) and (B,2).
            if (!lastLetter.equals(letter, ignoreCase = true)) {
                sections.add(LeadSection(letter, index))
                lastLetter = letter
            }
        }

        return Single.just(sections)
    }

    private fun compareLeads(lead1: Lead, lead2: Lead, filterBy: String): Int {
        return when (filterBy) {
            // Ratings are listed highest first
            RATING -> lead2.stars!!.compareTo(lead1.stars!!)
            ORG -> lead1.org!!.compareTo(lead2.org!!)
            // Only NAME ignores case. The other keys use a plain case-sensitive string order.
            NAME -> lead1.ln!!.compareTo(lead2.ln!!, ignoreCase = true)
            STATE -> lead1.state!!.compareTo(lead2.state!!)
            TITLE -> lead1.pos!!.compareTo(lead2.pos!!)
            else -> lead1.fulln2!!.compareTo(lead2.fulln2!!)
        }
    }

    /**
     * The section letter is the uppercased first character of the chosen field, for example
     * "smith" gives "S". A null field gives a null letter.
     */
    private fun getSectionLetter(lead: Lead, filterBy: String): String? {
        val value = when (filterBy) {
            RATING -> lead.stars
            ORG -> lead.org
            // NAME sorts by last name but sections by fulln2, so the letters follow fulln2.
            NAME -> lead.fulln2
            STATE -> lead.state
            TITLE -> lead.pos
            else -> lead.fulln2
        }
        return value?.substring(0, 1)?.uppercase()
    }

    private fun containsText(value: String?, filterText: String): Boolean {
        // A null or empty field never matches. The match ignores case, so "acme" matches "ACME
        // Inc".
        return !value.isNullOrEmpty() && value.contains(filterText, ignoreCase = true)
    }

}

/**
 * These values are the filter keys callers pass in. Any other string falls back to the default
 * branches.
 */
private const val NAME: String = "Name"
private const val ORG: String = "Org"
private const val TITLE: String = "Title"
private const val STATE: String = "State"
private const val RATING: String = "Rating"
