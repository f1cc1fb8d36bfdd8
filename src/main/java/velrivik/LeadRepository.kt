/*
 * Keeps lead retrieval data in step between a local store and a remote service. It registers and
 * verifies the device's licence, loads leads for the edit and display screens, and sorts, filters
 * and sections leads for the list screen. It also sends scans, ratings, notes, tags, question
 * answers and profile edits to the server. Rating, notes, tags, question and profile sends first
 * resolve the lead's server id through getLeadId, which reuses a stored positive id or submits the
 * lead to obtain one. On failure the value is stored as unsynced and sync work of the matching
 * type is queued; an offline failure then counts as success, while other errors still reach the
 * caller. The companion object repeats single steps of these chains for callers that compose them
 * separately.
 */
package velrivik

import android.provider.Settings
import appusers.AppUsersRepository
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import com.velnevio.mydefaultpname.architecture.data.workmanager.velrivik.LeadSyncWorker
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import domain.LeadRetrievalRepository
import hardcoded.HardCodedDataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import lead.LeadDataSource
import app.location.StateRepository
import preferences.SharedPreferenceDataSource
import app.lead.LeadRemoteDataSource
import app.listing.LeadSection
import app.access.AccessChecker
import app.text.StringProvider
import app.ui.TaskCallable
import app.velrivik.LeadActionHandler
import app.velrivik.LeadSyncTask2
import app.velrivik.data.LeadEditData
import app.velrivik.data.LeadListData
import com.velnevio.mydefaultpname.ProfileLocations.Country
import timber.log.Timber
import app.util.AppHelper
import java.util.UUID
import okhttp3.ResponseBody

/**
 * Every result is an RxJava type, so local and remote work starts only when the caller subscribes.
 * Values computed while the method runs are the exception: ids, ANDROID_ID, entities built by
 * transform() and arguments handed to Single.just are all read or built eagerly at call time.
 */
class LeadRepository constructor(
    private val localDS: LeadDataSource,
    private val remoteDS: LeadRemoteDataSource,
    private val sharedPreferenceDS: SharedPreferenceDataSource,
    private val hardCodedDS: HardCodedDataSource,
    private val appUsersRepository: AppUsersRepository,
    private val locationRepository: StateRepository
) : LeadRetrievalRepository {

    /**
     * These three ids are read once, when the repository is built. registerDeviceForEvent,
     * fetchLicense, getLicenseId, mapLicenseResponse and the profile upload use these fields, so
     * they do not see a later change of event, client or account. Most other methods read the same
     * values again at each call.
     */
    private val eventId = EventScribeApplication.getAppInfo().eventID
    private val clientId = EventScribeApplication.getAppInfo().clientID
    private val accountId = EventScribeApplication.getAccountDetails().accountID

    /**
     * The scanner mode flag lives only in shared preferences; saveScanMode writes it and emits
     * whatever the preference source emits for that write.
     */
    override fun getScanMode(): Single<Boolean> {
        return sharedPreferenceDS.getVelriVikScannerMode()
    }

    override fun saveScanMode(it: Boolean): Single<Boolean> {
        return sharedPreferenceDS.setVelriVikScannerMode(it)
    }

    /**
     * Requests a licence for this device, stores it as a new row and emits it as a domain model.
     * The exhibitor and staff ids are read from the account details when the method is called,
     * while event, client and account come from the construction-time fields. The chain starts
     * with TaskCallable(1); if that throws, no request is made and the Single fails. This path
     * inserts the row, whereas verifyDevice updates it.
     */
    override fun registerDeviceForEvent(deviceGuid: String, deviceName: String) =
        Completable.fromCallable(TaskCallable(1))
            .andThen(
                remoteDS.fetchLicense(
                    eventId,
                    EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId,
                    clientId,
                    EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId,
                    accountId,
                    deviceGuid,
                    deviceName
                ).doOnSuccess(LeadActionHandler(2)) // a refused licence (status 0, id <= 0) is an error
            )
            .map { response ->
                val license = VelriVikLicenseEntity()

                // Assign data to the Entity Object
                license.accountId = accountId
                license.eventId = eventId
                license.clientId = clientId
                // licenseId is the only value taken from the server reply. The other three keys
                // tie the row to the same account, event and client that fetchLicense and
                // getLicenseId later use to look it up.
                license.licenseId = response.licenseId

                license
            }
            .flatMap { licenseEntity ->
                Completable.fromAction { localDS.insertLicense(licenseEntity) }.andThen(Single.just(licenseEntity))
            }
            .map { licenseEntity -> licenseEntity.transform() }

    /**
     * Sends the same licence request as registerDeviceForEvent, with two differences. Every id is
     * read afresh at call time, and the result rewrites the existing licence row through
     * updateLicense instead of inserting a new one.
     */
    override fun verifyDevice(deviceGuid: String, deviceName: String) = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        val accountId = EventScribeApplication.getAccountDetails().accountID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        Completable.fromCallable(TaskCallable(1))
            .andThen(
                remoteDS.fetchLicense(eventId, exhibitorId, clientId, staffId, accountId, deviceGuid, deviceName)
                    .doOnSuccess(LeadActionHandler(2)) // a refused licence (status 0, id <= 0) is an error
            )
            .flatMap { response ->
                val license = VelriVikLicenseEntity()
                // The row is keyed by the locally read ids, so it can differ from the repository
                // fields if the app's event or account changed after construction.
                license.accountId = accountId
                license.eventId = eventId
                license.clientId = clientId
                license.licenseId = response.licenseId

                // The update runs on subscription, and the entity is emitted only after it
                // completes, so a failing update fails the whole verification.
                Completable.fromAction { localDS.updateLicense(license) }.andThen(Single.just(license))
            }
            .map { licenseEntity -> licenseEntity.transform() }
    }

    /**
     * This is a local lookup only. It finds a row written by registerDeviceForEvent, or by
     * verifyDevice when that call saw the same ids as the construction-time fields.
     */
    override fun fetchLicense() =
        localDS.fetchLicense(eventId, clientId, accountId)
            .map { licenseEntity -> licenseEntity.transform() }

    /**
     * The write runs on subscription, and toMutableList hands the local source its own copy of the
     * list.
     */
    override fun saveLeads(leadListEntity: List<LeadEntity>): Completable {
        return Completable.fromAction { localDS.saveLeads(leadListEntity.toMutableList()) }
    }

    /**
     * Looks a lead up by account id within the current event and client, both read at call time.
     * fetchLeadForDisplay performs the same lookup.
     */
    override fun fetchLeadData(leadAccountId: String) = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID

        localDS.fetchLead(eventId, clientId, leadAccountId)
            .map { leadEntity -> leadEntity.transform() }
    }

    /**
     * Unlike fetchLeadData, this looks up by account id alone, without event or client. A null
     * result from getLead fails the Single, because RxJava does not let fromCallable emit null.
     */
    override fun fetchLeadLocal(leadAccountId: String) =
        Single.fromCallable { localDS.getLead(leadAccountId) }
            .map { leadEntity -> leadEntity.transform() }

    /**
     * The pronoun list is read from resources when this method is called, not on subscription,
     * because it is passed to Single.just. The state list is cast to List<Country> without a
     * check.
     */
    override fun fetchLeadWithPronouns(leadAccountId: String) = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID

        // The lead entity, the countries and the pronoun list are loaded together, and the Single
        // fails if the lead lookup fails.
        Single.zip(
            localDS.fetchLead(eventId, clientId, leadAccountId),
            locationRepository.loadStates(),
            Single.just(
                EventScribeApplication.getInstance().resources.getStringArray(R.array.pronouns_list).toList()
            )
        ) { leadEntity, states, pronouns ->
            // The edit screen's data: the lead, the country list, the pronoun choices and the
            // event's config (its colours).
            LeadEditData(leadEntity.transform(), states as List<Country>, pronouns, EventScribeApplication.getConfigInfo())
        }
    }

    /**
     * Performs the same lookup and mapping as fetchLeadData.
     */
    override fun fetchLeadForDisplay(leadAccountId: String) = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID

        localDS.fetchLead(eventId, clientId, leadAccountId)
            .map { leadEntity -> leadEntity.transform() }
    }

    // MARK: - Top Menu Methods
    override fun loadMenuJson() = run {
        // The menu is a fixed JSON string built in code, not a fetched one. It holds an image
        // base, a bar image and colour, and five buttons, each with a heading, an accessibility
        // label and a numeric action code.
        val menuJson = Single.just(
            "{\n  \"imageUrl\": \"https://www.eventhost.example/uploads/imageLibrary/1-NavMenuIcons\",\n  \"barImage\": \"navbar-StandardCharcoal.png\",\n  \"barColorRGBA\": \"255.0,0.0,0.0,0.9\",\n  \"loadImage\": true,\n  \"hsMenuBtns\": [\n    {\n      \"imageName\": \"100px-Back.png\",\n      \"heading\": \"Back\",\n      \"accessibilityLabel\": \"Back\",\n      \"action\": 1000\n    },\n    {\n      \"imageName\": \"menu-Message-100px.png\",\n      \"heading\": \"Check Wi-Fi\",\n      \"accessibilityLabel\": \"Check Wifi\",\n      \"webLink\": \"https://www.google.com/search?q=speed+test\",\n      \"action\": 1001\n    },\n    {\n      \"imageName\": \"100px-Stats.png\",\n      \"heading\": \"Stats\",\n      \"accessibilityLabel\": \"Statistics\",\n      \"action\": 121\n    },\n    {\n      \"imageName\": \"100px-Time.png\",\n      \"heading\": \"Time\",\n      \"accessibilityLabel\": \"Time\",\n      \"action\": 1002\n    },\n    {\n      \"imageName\": \"RequestInfo-100px.png\",\n      \"heading\": \"Instructions\",\n      \"accessibilityLabel\": \"Instructions\",\n      \"action\": 108\n    }\n  ]\n}"
        )
        // Read at call time; the logged-in user id is looked up per event.
        val eventId = EventScribeApplication.getAppInfo().eventID

        // Emits (menu JSON, logged-in user id, scanner mode) once all three sources succeed. If
        // either preference read fails, the whole Single fails.
        Single.zip(
            menuJson,
            sharedPreferenceDS.getLoggedInUserId(eventId),
            sharedPreferenceDS.getVelriVikScannerMode()
        ) { json, userId, scanMode ->
            Triple(json, userId, scanMode)
        }
    }

    /**
     * Refreshes the stored leads from the server, then turns the event's stored list into the list
     * screen's data, sorted by the first category. The list comes from findLeads after the save.
     * It therefore holds every stored lead of this event and client, not only those just fetched.
     */
    override fun syncLeads() = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        // ANDROID_ID identifies the device to the server, here and in the send methods that read
        // it. It is read through the application's content resolver at call time.
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        // A null leadData in the reply is treated as an empty list, so nothing new is passed to
        // saveLeads and the emitted list is whatever was already stored.
        Completable.fromCallable(TaskCallable(1))
            .andThen(remoteDS.fetchLeadList(eventId, clientId, exhibitorId, staffId, deviceGuid)
                .map { response -> response.leadData.orEmpty().map { it.toEntity() } })
            .flatMap { leadListEntity ->
                leadListEntity.forEach { leadEntity ->
                    leadEntity.eventId = eventId
                    // findLeads filters by both event and client. Stamping each fetched entity
                    // with the current event and client is what lets findLeads return it after the
                    // save.
                    leadEntity.clientId = clientId
                }
                Single.just(leadListEntity)
            }
            .flatMap { leadListEntity ->
                Completable.fromAction { localDS.saveLeads(leadListEntity.toMutableList()) }
                    .andThen(Single.fromCallable { localDS.findLeads(eventId, clientId) })
                    .toObservable()
                    .flatMap { leadList -> Observable.fromIterable(leadList).map { it.transform() } }
                    .toList()
            }
            .onErrorResumeNext { exception ->
                // Offline: fall back to the leads already stored on the device
                if (exception !is NoInternetException) {
                    // A throw inside the onErrorResumeNext function becomes the error of the
                    // resulting Single. Failures other than NoInternetException, including ones
                    // raised while saving, therefore still reach the caller.
                    throw exception
                }
                // The offline path performs no save, so the list is whatever an earlier sync or
                // scan left in the local store.
                Single.fromCallable { localDS.findLeads(eventId, clientId) }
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
                    // Category "0" is NAME, so the list is sorted by last name, ignoring case, and
                    // sectioned by that key; the map's keys "0" to "4" give the category order
                    // Name, Title, Org, State, Rating. Example: last names "smith", "Adams" and
                    // "baker" sort to Adams, baker, smith. A lead with a null last name makes
                    // compareLeads throw, which fails the Single.
                    Single.just(leadList.sortedWith(Comparator { lead1, lead2 -> compareLeads(lead1, lead2, filterBy) }))
                        .flatMap { sortedList ->
                            Single.zip(
                                getSections(filterBy, sortedList),
                                getAlphabetSections(leadCategoryData["0"]!!, sortedList)
                            ) { sections, alphabetSections ->
                                LeadListData(filterBy, sortedList, sections, alphabetSections, leadCategoryData)
                            }
                        }
                }
            }
    }

    /**
     * Fetches the server's lead list and maps it to entities. It neither stamps event or client on
     * them nor saves them.
     */
    override fun fetchLeadIds() = run {
        val eventId = EventScribeApplication.getAppInfo().eventID
        val clientId = EventScribeApplication.getAppInfo().clientID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)

        Completable.fromCallable(TaskCallable(1))
            .andThen(remoteDS.fetchLeadList(eventId, clientId, exhibitorId, staffId, deviceGuid)
                .map { response -> response.leadData.orEmpty().map { it.toEntity() } })
    }

    /**
     * Sorts by the given key and builds both section lists. This LeadListData constructor takes no
     * category map, unlike the one syncLeads and buildLeadCategories use.
     */
    fun sortLeads(filterBy: String, leads: List<Lead>) =
        Single.just(leads.sortedWith(Comparator { lead1, lead2 -> compareLeads(lead1, lead2, filterBy) }))
            .flatMap { sortedList ->
                Single.zip(
                    getSections(filterBy, sortedList),
                    getAlphabetSections(filterBy, sortedList)
                ) { sections, alphabetSections ->
                    LeadListData(sortedList, sections, alphabetSections, filterBy)
                }
            }

    /**
     * Same steps as sortLeads; the key passed in decides the order and the sections.
     */
    fun sortLeadsByName(filterByName: String, leads: List<Lead>) =
        Single.just(leads.sortedWith(Comparator { lead1, lead2 -> compareLeads(lead1, lead2, filterByName) }))
            .flatMap { sortedList ->
                Single.zip(
                    getSections(filterByName, sortedList),
                    getAlphabetSections(filterByName, sortedList)
                ) { sections, alphabetSections ->
                    LeadListData(sortedList, sections, alphabetSections, filterByName)
                }
            }

    /**
     * Keeps the leads that matchesFilter accepts, in their original order. Example: with ORG and
     * the text "tech", a lead whose org is "BioTech Labs" is kept, because the match ignores case.
     */
    fun filterLeads(filterBy: String, filterText: String, leads: List<Lead>): Single<List<Lead>> {
        return Single.just(
            leads.filter { lead -> matchesFilter(filterBy, filterText, lead) }
        )
    }

    /**
     * Whether the lead's field chosen by [filterBy] (or, for any other key, one of its name,
     * organisation, position, credentials, place and bio fields) contains [filterText].
     */
    fun matchesFilter(filterBy: String, filterText: String, lead: Lead): Boolean {
        // Every test goes through containsText, so a null or empty field never matches. Under ORG,
        // for example, a lead with no organisation is dropped whatever the text.
        return when (filterBy) {
            RATING -> containsText(lead.stars, filterText)
            ORG -> containsText(lead.org, filterText)
            // NAME filters on fulln2, while NAME sorting in compareLeads uses ln.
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

    /**
     * The isSync change is made on the caller's object, and the entity is built as soon as the
     * method is called, even if the Single is never subscribed. A save error becomes false instead
     * of an error.
     */
    override fun markLeadUnsynced(lead: Lead): Single<Boolean> {
        lead.isSync = false
        val leadEntity = lead.transform()

        return localDS
            .saveLeadCompletable(leadEntity)
            .andThen(
                Single.just(true)
            )
            .onErrorReturn { false }
    }

    /**
     * Sends a lead's question answers and records them locally together with a synced flag. A
     * reply without the expected marker string counts as a failure. Every failure, including one
     * in getLeadId, first stores the answers as unsynced and queues QUESTIONS work. An offline
     * failure then emits true; any other failure fails the Single after the local save.
     */
    override fun submitLeadQuestions(leadAccountId: String, answerJson: String): Single<Boolean> {
        // Only assembled here; nothing runs until the returned Single is subscribed, and then the
        // id lookup waits for TaskCallable(1) to complete.
        val leadId = Completable.fromCallable(TaskCallable(1)).andThen(getLeadId(leadAccountId))
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val eventId = EventScribeApplication.getAppInfo().eventID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        return leadId
            .flatMap { id ->
                Timber.d("Sending Lead questions to server")
                remoteDS.sendQuestionsData(id, eventId, answerJson, exhibitorId, staffId, deviceGuid)
            }
            .flatMap { responseBody ->
                if (!responseBody.string().contains("Brambleton")) {
                    Timber.d("Failed to send questions to server")
                    throw Exception("Unable to send Lead questions to server")
                }
                Timber.d("Questions Successfully sent to server")
                // true marks the stored answers as synced; the error path writes the same answers
                // with false.
                Completable.fromAction { localDS.updateAnswers(answerJson, leadAccountId, true) }
                    .doOnComplete { Timber.d("Synced lead questions saved in database") }
                    .andThen(Single.just(true))
            }
            .onErrorResumeNext { exception ->
                Timber.d("handleLeadQuestionsExceptions")
                // The local write comes first even for errors that are passed on, so the answers
                // stay on the device when the send fails. If this write or the queueing fails,
                // that error replaces the original one.
                Completable.fromAction { localDS.updateAnswers(answerJson, leadAccountId, false) }
                    .doOnComplete { Timber.d("Unsynced lead questions saved in database") }
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.QUESTIONS))
                    .andThen(Single.fromCallable { if (exception is NoInternetException) true else throw exception })
            }
    }

    /**
     * Follows the same flow as submitLeadQuestions for a star rating. updateStars records the
     * value with the synced flag, and RATING work is queued on failure.
     */
    override fun submitLeadRatings(ratings: Int, leadAccountId: String): Single<Boolean> {
        val leadId = Completable.fromCallable(TaskCallable(1)).andThen(getLeadId(leadAccountId))
        val eventId = EventScribeApplication.getAppInfo().eventID
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        return leadId
            .flatMap { id ->
                Timber.d("Sending Lead Rating to server")
                remoteDS.saveRatings(id, eventId, exhibitorId, staffId, ratings, deviceGuid)
            }
            .flatMap { responseBody ->
                if (!responseBody.string().contains("Brambleton")) {
                    Timber.d("Failed to send Rating to server")
                    throw Exception("Unable to save Lead Rating to server")
                }
                Timber.d("Rating Successfully sent to server")
                // updateStars takes the account id first, unlike updateAnswers, updateTags and
                // updateNotes, which take the value first.
                Completable.fromAction { localDS.updateStars(leadAccountId, ratings, true) }
                    .doOnComplete { Timber.d("Synced lead rating saved in database") }
                    .andThen(Single.just(true))
            }
            .onErrorResumeNext { exception ->
                Timber.d("handleLeadRatingExceptions")
                Completable.fromAction { localDS.updateStars(leadAccountId, ratings, false) }
                    .doOnComplete { Timber.d("Unsynced lead rating saved in database") }
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.RATING))
                    .andThen(Single.fromCallable { if (exception is NoInternetException) true else throw exception })
            }
    }

    /**
     * Sends a freshly scanned lead, using ids the caller supplies rather than ones read here. On
     * success, the lead's local row is stored with the scan date and the server's lead id and then
     * re-read as a model; when no local row exists, the matching app user is converted into a lead
     * instead. On failure, the lead is stored with a null id and SCANNED_LEAD work is queued.
     */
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
        return Completable.fromCallable(TaskCallable(1))
            .doOnComplete { Timber.d("Sending scanned lead to server") }
            .andThen(
                remoteDS.sendLeadData(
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
                        // Storing the server-assigned id lets later sends reuse it through
                        // getLeadIdFromLocallyOrServer instead of submitting the lead again.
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
                        // A null id makes getLeadIdFromLocallyOrServer submit the lead again on
                        // the next send that needs its id.
                        leadEntity.id = null
                        leadEntity
                    }
                    .compose(updateLeadEntity())
                    .ignoreElement()
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.SCANNED_LEAD))

                // NoInternetException and NoLeadIdException are treated as recoverable, and the
                // stored lead is emitted. Any other error is emitted only after saveLocally
                // completes. If the lead exists neither locally nor among the app users,
                // saveLocally itself fails, and its error is emitted instead.
                val result = if (exception !is NoInternetException && exception !is NoLeadIdException) {
                    Timber.d("throwing exception " + exception.message + " to display in the activity")
                    Single.error<Lead>(exception)
                } else {
                    getScannedLeadModel(leadAccountId)
                }
                saveLocally.andThen(result)
            }
    }

    /**
     * lead.accountID!! is evaluated when the method is called, so a null account id throws at once
     * rather than failing the Single. The resolved server id is written into the passed lead
     * before the upload, which uses the event id field read at construction.
     */
    override fun sendVelriVikProfile(lead: Lead): Single<Boolean> {
        val leadWithId = Completable.fromCallable(TaskCallable(1))
            .andThen(getLeadId(lead.accountID!!))
            .map { leadId ->
                lead.id = leadId
                lead
            }
        // Read at call time and passed to the upload as a string.
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId

        return leadWithId
            .doOnSuccess { Timber.d("Sending lead profile to server") }
            .flatMap { profileLead ->
                LeadRemoteDataSource.uploadLead(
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
                // The caller's lead object changes too, so its isSync reflects the outcome once
                // the Single finishes.
                lead.isSync = true
                Single.just(lead.transform())
                    .compose(updateLeadEntity())
                    .ignoreElement()
                    .andThen(Single.just(true))
            }
            .onErrorResumeNext { exception ->
                Timber.d("handleLeadProfileExceptions")
                // Any failure, a false upload result included, stores the profile as unsynced and
                // queues LEAD_EDIT work. Offline then emits true; other errors are passed on.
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
        // Follows the same flow as submitLeadQuestions for action tags. updateTags records them
        // with the synced flag, and TAGS work is queued on failure.
        val leadId = Completable.fromCallable(TaskCallable(1)).andThen(getLeadId(leadAccountId))
        val eventId = EventScribeApplication.getAppInfo().eventID
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        return leadId
            .flatMap { id ->
                Timber.d("Sending Lead Tags to server")
                remoteDS.updateTags(id, eventId, actionTags, exhibitorId, staffId, deviceGuid)
            }
            .flatMap { responseBody ->
                if (!responseBody.string().contains("Brambleton")) {
                    Timber.d("Failed to send Action Tags to server")
                    throw Exception("Unable to save Lead Action Tags to server")
                }
                Timber.d("Action Tags Successfully sent to server")
                Completable.fromAction { localDS.updateTags(actionTags, leadAccountId, true) }
                    .doOnComplete { Timber.d("Synced lead tags saved in database") }
                    .andThen(Single.just(true))
            }
            .onErrorResumeNext { exception ->
                Timber.d("handleLeadActionTagsExceptions")
                Completable.fromAction { localDS.updateTags(actionTags, leadAccountId, false) }
                    .doOnComplete { Timber.d("Unsynced lead tags saved in database") }
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.TAGS))
                    .andThen(Single.fromCallable { if (exception is NoInternetException) true else throw exception })
            }
    }

    /**
     * Follows the same flow as submitLeadQuestions for free-text notes. updateNotes records them
     * with the synced flag, and NOTES work is queued on failure.
     */
    override fun submitLeadNotes(leadAccountId: String, notes: String): Single<Boolean> {
        val leadId = Completable.fromCallable(TaskCallable(1)).andThen(getLeadId(leadAccountId))
        val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        val eventId = EventScribeApplication.getAppInfo().eventID
        val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
        val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId

        return leadId
            .flatMap { id ->
                Timber.d("Sending Lead Notes to server")
                remoteDS.updateNotes(id, eventId, notes, exhibitorId, staffId, deviceGuid)
            }
            .flatMap { responseBody ->
                if (!responseBody.string().contains("Brambleton")) {
                    Timber.d("Failed to send Notes to server")
                    throw Exception("Unable to save Lead Notes to server")
                }
                Timber.d("Notes Successfully sent to server")
                Completable.fromAction { localDS.updateNotes(notes, leadAccountId, true) }
                    .doOnComplete { Timber.d("Synced lead notes saved in database") }
                    .andThen(Single.just(true))
            }
            .onErrorResumeNext { exception ->
                Timber.d("handleLeadNotesExceptions")
                // Stores the notes as unsynced before the outcome is decided, so they survive even
                // when the error is passed on.
                Completable.fromAction { localDS.updateNotes(notes, leadAccountId, false) }
                    .doOnComplete { Timber.d("Unsynced lead notes saved in database") }
                    .andThen(enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.NOTES))
                    .andThen(Single.fromCallable { if (exception is NoInternetException) true else throw exception })
            }
    }

    // Private Methods
    private fun getLeadEntity(leadAccountId: String): Single<LeadEntity> {
        // Looks up by account id only. A null from getLead fails the Single, because RxJava
        // rejects null from fromCallable; that error is what sends getScannedLead to its app-user
        // fallback.
        return Single.fromCallable { localDS.getLead(leadAccountId) }
            .doOnSuccess { Timber.d("Lead Entity found") }
            .doOnError { Timber.d("Unable to get Lead Entity") }
    }

    /**
     * Resolves the server id for a lead held in the local store. A lead missing from the store
     * fails here, since this path has no app-user fallback.
     */
    private fun getLeadId(leadAccountId: String): Single<String> {
        return getLeadEntity(leadAccountId).compose(getLeadIdFromLocallyOrServer())
    }

    // Uses the stored lead id when present, otherwise submits the lead to obtain one
    private fun getLeadIdFromLocallyOrServer(): SingleTransformer<LeadEntity, String> {
        // Example: an id of "42" emits "42" without any request, while an id of null, "" or "0"
        // submits the lead and emits the id the server returns. A non-numeric id makes toInt throw
        // NumberFormatException, which fails the Single.
        return SingleTransformer { upstream ->
            upstream.flatMap { leadEntity ->
                val id = leadEntity.id
                if (!id.isNullOrEmpty() && id.toInt() > 0) {
                    Single.just(leadEntity).map { it.id!! }
                } else {
                    // These !! checks run inside flatMap. A lead without an account id or scan
                    // date therefore fails the Single with a NullPointerException instead of being
                    // submitted.
                    val leadAccountId = leadEntity.accountID!!
                    val leadDateScanned = leadEntity.leadDateScanned!!
                    val eventId = EventScribeApplication.getAppInfo().eventID
                    val accountId = EventScribeApplication.getAccountDetails().accountID
                    val exhibitorId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.exhibitorId
                    val staffId = EventScribeApplication.getAccountDetails().leadJsonObject.leadInfo.staffId
                    val deviceGuid = Settings.Secure.getString(EventScribeApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
                    val deviceName = AppHelper.getDeviceName()
                    // A new GUID is generated for each submission attempt, so a retried submission
                    // sends a different GUID.
                    val leadGuid = UUID.randomUUID().toString()

                    // The licence id comes from the locally stored licence row, which is looked up
                    // by the construction-time ids.
                    Completable.fromCallable(TaskCallable(1))
                        .andThen(getLicenseId())
                        .flatMap { licenseId ->
                            Timber.d("sending lead data to server")
                            // The account and licence ids are parsed to Int here. A non-numeric
                            // value throws NumberFormatException inside flatMap and fails the
                            // Single.
                            remoteDS.sendLeadData(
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
                            // The entity with its new id is saved through updateLeadEntity before
                            // the id is emitted, so the next lookup finds the id locally.
                            leadEntity
                        }
                        .compose(updateLeadEntity())
                        .map { it.id!! }
                }
            }
        }
    }

    /**
     * The licence id is turned into a String; getLeadIdFromLocallyOrServer parses it back with
     * Integer.parseInt.
     */
    private fun getLicenseId(): Single<String> {
        return localDS.fetchLicense(eventId, clientId, accountId)
            .map { licenseEntity -> licenseEntity.licenseId.toString() }
            .doOnSuccess { Timber.d("License Id found") }
            .doOnError { Timber.d("Unable to get License Id") }
    }

    /**
     * Saves each entity and then passes on the same instance, so later steps see exactly what was
     * stored.
     */
    private fun updateLeadEntity(): SingleTransformer<LeadEntity, LeadEntity> {
        return SingleTransformer { upstream ->
            upstream.flatMap { leadEntity ->
                localDS.saveLeadCompletable(leadEntity).andThen(Single.just(leadEntity))
            }
        }
    }

    // Looks the lead up locally first, then among the app users
    private fun getScannedLead(leadAccountId: Int): Single<LeadEntity> {
        // Any error from the local lookup, not only a missing row, switches to the app-user
        // lookup. If that lookup also fails, its error is what the Single emits.
        return getLeadEntity(leadAccountId.toString())
            .onErrorResumeNext {
                val eventId = EventScribeApplication.getAppInfo().eventID
                val clientId = EventScribeApplication.getAppInfo().clientID

                appUsersRepository.getAppUser(leadAccountId.toString(), eventId, clientId)
                    .doOnSuccess { Timber.d("App user found") }
                    .doOnError { Timber.d("Unable to find app user for $leadAccountId") }
                    .map { appUser -> appUser.toLeadEntity() }
            }
            .doOnSuccess { Timber.d("Found Scanned Lead") }
            .doOnError { Timber.d("Unable to find Scanned Lead") }
    }

    /**
     * After submitLeadScan's save, the local row exists, so this re-read finds the stored row
     * rather than converting the app user again.
     */
    private fun getScannedLeadModel(leadAccountId: Int): Single<Lead> {
        return getScannedLead(leadAccountId)
            .map { leadEntity -> leadEntity.transform() }
            .doOnSuccess { Timber.d("Scanned Lead mapped to model") }
            .doOnError { Timber.d("Unable to map Scanned Lead to model") }
    }

    /**
     * Only logs the whole reply and completes without changing any data. Its one effect on a chain
     * is to run before the steps chained after it.
     */
    fun handleSubmittedResponse(response: LeadSubmittedResponse): Completable {
        return Completable.fromAction {
            Timber.d("Scanned Lead full response --> $response")
        }
            .doOnComplete { Timber.d("Scanned Lead response handled") }
            .doOnError { Timber.d("Unable to handle Scanned Lead response: ${it.message}") }
    }

    /**
     * LeadSyncTask2.run() is called directly on the subscribing thread when the Completable is
     * subscribed. workerType.name is used only in the log line.
     */
    private fun enqueueSyncWork(workerType: LeadSyncWorker.LeadSyncWorkerType): Completable {
        return Completable.fromAction {
            val tag = workerType.name
            LeadSyncTask2(workerType).run()
            Timber.d("Lead sync work queued for $tag")
        }
    }

    /**
     * The AccessChecker sections are built as soon as getSections is called, because the result is
     * passed to Single.just. The StringProvider supplies each lead's section letter and casts its
     * argument to Lead.
     */
    private fun getSections(filterBy: String, leads: List<Lead>) =
        Single.just(AccessChecker(7, leads, StringProvider { lead -> getSectionLetter(lead as Lead, filterBy) }).buildSections())

    /**
     * Records each index where the section letter changes, comparing ignoring case. Example:
     * fulln2 values "Adams", "Allen", "Baker" and "Cole" under NAME give (A,0), (B,2) and (C,3).
     * Only a change from the previous lead starts a section, so an unsorted list can yield the
     * same letter twice.
     */
    private fun getAlphabetSections(filterBy: String, leads: List<Lead>): Single<List<LeadSection>> {
        val sections = ArrayList<LeadSection>()
        var lastLetter: String? = ""

        for (index in leads.indices) {
            val letter = getSectionLetter(leads[index], filterBy)
            if (!lastLetter.equals(letter, ignoreCase = true)) {
                sections.add(LeadSection(letter, index))
                lastLetter = letter
            }
        }

        return Single.just(sections)
    }

    /**
     * Returns a negative, zero or positive Int, as a Comparator expects. Every branch uses !!, so
     * a null field for the chosen key throws during sorting. Only NAME ignores case; the other
     * keys compare strings as they are, so "apple" sorts after "Zebra".
     */
    fun compareLeads(lead1: Lead, lead2: Lead, filterBy: String): Int {
        return when (filterBy) {
            // Ratings are listed highest first
            RATING -> lead2.stars!!.compareTo(lead1.stars!!)
            ORG -> lead1.org!!.compareTo(lead2.org!!)
            NAME -> lead1.ln!!.compareTo(lead2.ln!!, ignoreCase = true)
            STATE -> lead1.state!!.compareTo(lead2.state!!)
            TITLE -> lead1.pos!!.compareTo(lead2.pos!!)
            else -> lead1.fulln2!!.compareTo(lead2.fulln2!!)
        }
    }

    /**
     * Returns the first character of the chosen field, uppercased. Example: fulln2 "jane doe"
     * under NAME gives "J". A null field gives null. NAME reads fulln2 here, whereas compareLeads
     * sorts NAME by ln.
     */
    fun getSectionLetter(lead: Lead, filterBy: String): String? {
        val value = when (filterBy) {
            RATING -> lead.stars
            ORG -> lead.org
            NAME -> lead.fulln2
            STATE -> lead.state
            TITLE -> lead.pos
            else -> lead.fulln2
        }
        return value?.take(1)?.uppercase()
    }

    /**
     * Case-insensitive substring test; a null or empty value never matches.
     */
    private fun containsText(value: String?, filterText: String): Boolean {
        return !value.isNullOrEmpty() && value.contains(filterText, ignoreCase = true)
    }


    // Single steps of the licence, lead and sync chains (app.velrivik.VelriVikMapper)

    /** The licence row for the repository's account, event and client, built from the server's answer. */
    fun mapLicenseResponse(response: VelriVikLicenseResponse): VelriVikLicenseEntity {
        // Uses the construction-time fields as keys, the same ones fetchLicense and getLicenseId
        // look the row up by.
        val license = VelriVikLicenseEntity()
        license.accountId = accountId
        license.eventId = eventId
        license.clientId = clientId
        license.licenseId = response.licenseId
        return license
    }

    /** Stores a new licence row, then emits it. */
    fun saveLicenseEntity(licenseEntity: VelriVikLicenseEntity): Single<VelriVikLicenseEntity> {
        return Completable.fromAction { localDS.insertLicense(licenseEntity) }.andThen(Single.just(licenseEntity))
    }

    /** Rewrites the stored licence row of the licence's account, then emits it. */
    fun persistLicense(licenseEntity: VelriVikLicenseEntity): Single<VelriVikLicenseEntity> {
        return Completable.fromAction { localDS.updateLicense(licenseEntity) }.andThen(Single.just(licenseEntity))
    }

    /** Saves the lead, then emits it. */
    fun saveLeadEntity(leadEntity: LeadEntity): Single<LeadEntity> {
        return localDS.saveLeadCompletable(leadEntity).andThen(Single.just(leadEntity))
    }

    /** Saves the lead, then emits true. */
    fun saveLeadLocally(leadEntity: LeadEntity): Single<Boolean> {
        // Unlike markLeadUnsynced, a save error here is not turned into false; it fails the
        // Single.
        return localDS.saveLeadCompletable(leadEntity).andThen(Single.just(true))
    }

    /** The lead list screen's data for [leads]: sorted by name, with its sections and the filter categories. */
    @Suppress("UNCHECKED_CAST")
    fun buildLeadCategories(leads: List<*>): Single<LeadListData> {
        val leadList = leads as List<Lead>
        val leadCategoryData = hashMapOf("0" to NAME, "1" to TITLE, "2" to ORG, "3" to STATE, "4" to RATING)
        val filterBy = leadCategoryData["0"]!!
        // Sorted by NAME, exactly as in syncLeads, and sectioned by the same key.
        val sortedList = leadList.sortedWith(Comparator { lead1, lead2 -> compareLeads(lead1, lead2, filterBy) })
        return Single.zip(
            getSections(filterBy, sortedList),
            getAlphabetSections(filterBy, sortedList)
        ) { sections, alphabetSections ->
            LeadListData(filterBy, sortedList, sections, alphabetSections, leadCategoryData)
        }
    }

    // Reply and error steps of the submit, questions, notes, tags, rating and profile calls
    // (app.velrivik LeadAnswerStep, LeadNoteStep, LeadSubmitStep, LeadDeleteStep, LeadMapper,
    // LeadTextMapper): each does what the matching step of the methods above does.
    companion object {

        /** A server reply counts as saved only when it holds the word the server sends back on success. */
        private fun checkSaved(responseBody: ResponseBody, what: String) {
            // Consumes the body with string() and throws a plain Exception when the marker string
            // is missing. Companion methods can reach the repository's private members through the
            // repository argument.
            if (!responseBody.string().contains("Brambleton")) {
                Timber.d("Failed to send $what to server")
                throw Exception("Unable to save Lead $what to server")
            }
            Timber.d("$what Successfully sent to server")
        }

        /** Offline counts as done (the work is queued); any other error is passed on. */
        private fun queuedResult(exception: Throwable): Single<Boolean> =
            Single.fromCallable { if (exception is NoInternetException) true else throw exception }

        /**
         * eventId and deviceGuid are nullable here and forced with !!, so a null throws at call
         * time, before any request Single exists.
         */
        @JvmStatic
        fun sendLeadQuestions(
            repository: LeadRepository, eventId: String?, exhibitorId: Int, staffId: Int,
            answerJson: String, deviceGuid: String?, leadId: String
        ): Single<ResponseBody> {
            Timber.d("Sending Lead questions to server")
            return repository.remoteDS.sendQuestionsData(leadId, eventId!!, answerJson, exhibitorId, staffId, deviceGuid!!)
        }

        /**
         * Same as sendLeadQuestions, for action tags; the same !! checks apply.
         */
        @JvmStatic
        fun sendLeadTags(
            repository: LeadRepository, eventId: String?, exhibitorId: Int, staffId: Int,
            actionTags: String, deviceGuid: String?, leadId: String
        ): Single<ResponseBody> {
            Timber.d("Sending Lead Tags to server")
            return repository.remoteDS.updateTags(leadId, eventId!!, actionTags, exhibitorId, staffId, deviceGuid!!)
        }

        /**
         * Same as sendLeadQuestions, for notes; the same !! checks apply.
         */
        @JvmStatic
        fun sendLeadNotes(
            repository: LeadRepository, eventId: String?, exhibitorId: Int, staffId: Int,
            notes: String, deviceGuid: String?, leadId: String
        ): Single<ResponseBody> {
            Timber.d("Sending Lead Notes to server")
            return repository.remoteDS.updateNotes(leadId, eventId!!, notes, exhibitorId, staffId, deviceGuid!!)
        }

        /**
         * Takes non-null ids, so it needs no !! checks. Its parameter order differs from the other
         * senders, with the repository third.
         */
        @JvmStatic
        fun sendLeadRating(
            exhibitorId: Int, staffId: Int, ratings: Int, repository: LeadRepository,
            eventId: String, deviceGuid: String, leadId: String
        ): Single<ResponseBody> {
            Timber.d("Sending Lead Rating to server")
            return repository.remoteDS.saveRatings(leadId, eventId, exhibitorId, staffId, ratings, deviceGuid)
        }

        /**
         * When the marker is missing, checkSaved throws before any Single is built. The caller
         * then receives an exception rather than a failed Single.
         */
        @JvmStatic
        fun handleQuestionsResponse(repository: LeadRepository, leadAccountId: String, answerJson: String, responseBody: ResponseBody): Single<Boolean> {
            checkSaved(responseBody, "questions")
            return Completable.fromAction { repository.localDS.updateAnswers(answerJson, leadAccountId, true) }
                .doOnComplete { Timber.d("Synced lead questions saved in database") }
                .andThen(Single.just(true))
        }

        /**
         * Runs the local write with false, then QUESTIONS work, then queuedResult, in the same
         * order as the error step of submitLeadQuestions.
         */
        @JvmStatic
        fun handleLeadQuestionsExceptions(repository: LeadRepository, leadAccountId: String, answerJson: String, exception: Throwable): Single<Boolean> {
            Timber.d("handleLeadQuestionsExceptions")
            return Completable.fromAction { repository.localDS.updateAnswers(answerJson, leadAccountId, false) }
                .doOnComplete { Timber.d("Unsynced lead questions saved in database") }
                .andThen(repository.enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.QUESTIONS))
                .andThen(queuedResult(exception))
        }

        /**
         * Same as handleQuestionsResponse, for notes; a missing marker throws synchronously.
         */
        @JvmStatic
        fun handleNotesResponse(repository: LeadRepository, leadAccountId: String, notes: String, responseBody: ResponseBody): Single<Boolean> {
            checkSaved(responseBody, "Notes")
            return Completable.fromAction { repository.localDS.updateNotes(notes, leadAccountId, true) }
                .doOnComplete { Timber.d("Synced lead notes saved in database") }
                .andThen(Single.just(true))
        }

        /**
         * Error step for notes; queues NOTES work after the unsynced write.
         */
        @JvmStatic
        fun handleLeadNotesExceptions(repository: LeadRepository, leadAccountId: String, notes: String, exception: Throwable): Single<Boolean> {
            Timber.d("handleLeadNotesExceptions")
            return Completable.fromAction { repository.localDS.updateNotes(notes, leadAccountId, false) }
                .doOnComplete { Timber.d("Unsynced lead notes saved in database") }
                .andThen(repository.enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.NOTES))
                .andThen(queuedResult(exception))
        }

        /**
         * Same as handleQuestionsResponse, for action tags.
         */
        @JvmStatic
        fun handleActionTagsResponse(repository: LeadRepository, leadAccountId: String, actionTags: String, responseBody: ResponseBody): Single<Boolean> {
            checkSaved(responseBody, "Action Tags")
            return Completable.fromAction { repository.localDS.updateTags(actionTags, leadAccountId, true) }
                .doOnComplete { Timber.d("Synced lead tags saved in database") }
                .andThen(Single.just(true))
        }

        /**
         * Error step for tags; queues TAGS work after the unsynced write.
         */
        @JvmStatic
        fun handleLeadTagsExceptions(repository: LeadRepository, leadAccountId: String, actionTags: String, exception: Throwable): Single<Boolean> {
            Timber.d("handleLeadActionTagsExceptions")
            return Completable.fromAction { repository.localDS.updateTags(actionTags, leadAccountId, false) }
                .doOnComplete { Timber.d("Unsynced lead tags saved in database") }
                .andThen(repository.enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.TAGS))
                .andThen(queuedResult(exception))
        }

        /**
         * Same as handleQuestionsResponse, for a rating; updateStars takes the account id first.
         */
        @JvmStatic
        fun handleRatingResponse(repository: LeadRepository, leadAccountId: String, ratings: Int, responseBody: ResponseBody): Single<Boolean> {
            checkSaved(responseBody, "Rating")
            return Completable.fromAction { repository.localDS.updateStars(leadAccountId, ratings, true) }
                .doOnComplete { Timber.d("Synced lead rating saved in database") }
                .andThen(Single.just(true))
        }

        /**
         * Error step for a rating; queues RATING work after the unsynced write.
         */
        @JvmStatic
        fun handleRatingExceptions(ratings: Int, repository: LeadRepository, leadAccountId: String, exception: Throwable): Single<Boolean> {
            Timber.d("handleLeadRatingExceptions")
            return Completable.fromAction { repository.localDS.updateStars(leadAccountId, ratings, false) }
                .doOnComplete { Timber.d("Unsynced lead rating saved in database") }
                .andThen(repository.enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.RATING))
                .andThen(queuedResult(exception))
        }

        /** Stores the leads of the server's list for the event and client, then emits the event's stored leads. */
        @JvmStatic
        fun saveLeadsAndFetchSections(repository: LeadRepository, eventId: String, clientId: String, leadListEntity: List<LeadEntity>): Single<List<Lead>> {
            // Mutates the passed entities in place before saving them.
            leadListEntity.forEach { leadEntity ->
                leadEntity.eventId = eventId
                leadEntity.clientId = clientId
            }
            return Completable.fromAction { repository.localDS.saveLeads(leadListEntity.toMutableList()) }
                .andThen(Single.fromCallable { repository.localDS.findLeads(eventId, clientId) })
                .toObservable()
                .flatMap { leadList -> Observable.fromIterable(leadList).map { it.transform() } }
                .toList()
        }

        /** Offline: the leads already stored on the device; any other error is passed on. */
        @JvmStatic
        fun fetchLeadsOnNoInternet(repository: LeadRepository, eventId: String, clientId: String, exception: Throwable): Single<List<Lead>> {
            // A non-offline exception is thrown from this call itself rather than returned as a
            // failed Single.
            if (exception !is NoInternetException) {
                throw exception
            }
            return Single.fromCallable { repository.localDS.findLeads(eventId, clientId) }
                .toObservable()
                .flatMap { leadList -> Observable.fromIterable(leadList).map { it.transform() } }
                .toList()
        }

        /** The scan was accepted: the lead is stored with its scan date and server id, then emitted as a model. */
        @JvmStatic
        fun handleScannedLeadSubmitted(repository: LeadRepository, leadAccountId: Int, leadDateScanned: String, response: LeadSubmittedResponse): Single<Lead> {
            // Same steps as the success branch of submitLeadScan.
            return repository.handleSubmittedResponse(response)
                .andThen(repository.getScannedLead(leadAccountId))
                .map { leadEntity ->
                    leadEntity.leadDateScanned = leadDateScanned
                    leadEntity.id = response.leadId.toString()
                    leadEntity
                }
                .compose(repository.updateLeadEntity())
                .ignoreElement()
                .andThen(repository.getScannedLeadModel(leadAccountId))
        }

        /**
         * The scan failed: it is kept locally without an id and queued; offline and no-lead-id
         * failures emit the stored lead, any other error is passed on after the local save.
         */
        @JvmStatic
        fun handleScannedLeadExceptions(leadAccountId: Int, repository: LeadRepository, leadDateScanned: String, exception: Throwable): Single<Lead> {
            val saveLocally = repository.getScannedLead(leadAccountId)
                .map { leadEntity ->
                    leadEntity.leadDateScanned = leadDateScanned
                    leadEntity.id = null
                    leadEntity
                }
                .compose(repository.updateLeadEntity())
                .ignoreElement()
                .andThen(repository.enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.SCANNED_LEAD))

            // Same choice as in submitLeadScan: offline and no-lead-id errors emit the stored
            // lead, while any other error fails after the local save.
            val result = if (exception !is NoInternetException && exception !is NoLeadIdException) {
                Timber.d("throwing exception " + exception.message + " to display in the activity")
                Single.error<Lead>(exception)
            } else {
                repository.getScannedLeadModel(leadAccountId)
            }
            return saveLocally.andThen(result)
        }

        /** A lead not stored on the device is taken from the app users (the scanned badge's account). */
        @JvmStatic
        fun onLeadError(repository: LeadRepository, leadAccountId: Int): Single<LeadEntity> {
            // Reads the ids at call time and converts the app user with toLeadEntity, as in
            // getScannedLead's fallback.
            val eventId = EventScribeApplication.getAppInfo().eventID
            val clientId = EventScribeApplication.getAppInfo().clientID

            return repository.appUsersRepository.getAppUser(leadAccountId.toString(), eventId, clientId)
                .doOnSuccess { Timber.d("App user found") }
                .doOnError { Timber.d("Unable to find app user for $leadAccountId") }
                .map { appUser -> appUser.toLeadEntity() }
        }

        /** Sends the lead's profile (with its server id) to the profile upload. */
        @JvmStatic
        fun buildLeadRequest(exhibitorId: Int, repository: LeadRepository, profileLead: Lead): Single<Boolean> {
            // Uses the repository's construction-time event id and the lead's id as already
            // resolved by the caller.
            return LeadRemoteDataSource.uploadLead(
                profileLead.id,
                repository.eventId,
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

        /** The profile upload's answer: on success the lead is stored as synced and true is emitted. */
        @JvmStatic
        fun handleLeadResult(lead: Lead, repository: LeadRepository, success: Boolean): Single<Boolean> {
            // A false result throws synchronously from this call, not through the returned Single.
            if (!success) {
                Timber.d("Failed to send lead profile to server")
                throw Exception("Unable to save lead profile to server")
            }
            Timber.d("Successfully sent lead profile to server")
            lead.isSync = true
            return Single.just(lead.transform())
                .compose(repository.updateLeadEntity())
                .ignoreElement()
                .andThen(Single.just(true))
        }

        /** The profile upload failed: the lead is stored as unsynced and the profile sync is queued. */
        @JvmStatic
        fun handleLeadException(lead: Lead, repository: LeadRepository, exception: Throwable): Single<Boolean> {
            Timber.d("handleLeadProfileExceptions")
            // Changes the caller's lead object before storing it.
            lead.isSync = false
            return Single.just(lead.transform())
                .compose(repository.updateLeadEntity())
                .ignoreElement()
                .andThen(repository.enqueueSyncWork(LeadSyncWorker.LeadSyncWorkerType.LEAD_EDIT))
                .andThen(queuedResult(exception))
        }
    }
}

/**
 * Filter keys shared by sorting, filtering, section letters and the category map. The when
 * branches compare against these exact strings, so a key with different spelling or case falls to
 * the else branch.
 */
private const val NAME: String = "Name"
private const val ORG: String = "Org"
private const val TITLE: String = "Title"
private const val STATE: String = "State"
private const val RATING: String = "Rating"
