/*
 * Wraps the lead network calls so callers pass plain values and get back RxJava Singles. Each
 * instance method forwards its arguments to the injected ApiService, turning some numbers into
 * strings and adding a fixed action word where the service needs one. The companion's uploadLead
 * works on its own, with no ApiService. It reads and compresses a profile photo, builds a form map
 * and posts it through HttpPoster. The post only happens once the returned Single is subscribed.
 */
package app.lead

import android.graphics.Bitmap
import app.util.AppHelper
import app.util.HttpPoster
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import image.display.ImageCacheRegistry
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import java.util.concurrent.Callable

/**
 * Remote data source for lead-related API operations.
 */
class LeadRemoteDataSource(
    private val apiService: ApiService
) {

    /**
     * Forwards all five values unchanged, in the order they are given.
     */
    fun fetchLeadList(
        eventId: String,
        clientId: String,
        licenseId: Int,
        attendeeId: Int,
        deviceGuid: String
    ): Single<LeadListResponse> =
        apiService.getLeadList(eventId, clientId, licenseId, attendeeId, deviceGuid)

    /**
     * The service takes accountId before attendeeId, and the literal "get" selects the fetch
     * action; clientId is not passed along.
     */
    fun fetchLicense(
        eventId: String,
        eventNumber: Int,
        clientId: String,
        attendeeId: Int,
        accountId: String,
        deviceGuid: String,
        deviceName: String
    ): Single<VelriVikLicenseResponse> =
        apiService.getLicense(eventId, eventNumber, accountId, attendeeId, deviceGuid, deviceName, "get")

    /**
     * Mirrors fetchLicense in argument order, but sends "put" as the action.
     */
    fun relinquishLicense(
        eventId: String,
        eventNumber: Int,
        clientId: String,
        attendeeId: Int,
        accountId: String,
        deviceGuid: String,
        deviceName: String
    ): Single<VelriVikLicenseResponse> =
        apiService.relinquishLicense(eventId, eventNumber, accountId, attendeeId, deviceGuid, deviceName, "put")

    /**
     * The action literal "put" sits between deviceName and the scan fields, so the service sees
     * eleven arguments for this method's ten.
     */
    fun sendLeadData(
        eventId: String,
        eventNumber: Int,
        accountId: String,
        attendeeId: Int,
        deviceGuid: String,
        deviceName: String,
        scanNumber: Int,
        scanStatus: Int,
        leadGuid: String,
        leadDateScanned: String
    ): Single<LeadSubmittedResponse> =
        apiService.sendLeadDataToServer(eventId, eventNumber, accountId, attendeeId, deviceGuid, deviceName, "put", scanNumber, scanStatus, leadGuid, leadDateScanned)

    /**
     * attendeeID goes to the service as a String, and answerJson is placed after licenseId.
     */
    fun sendQuestionsData(
        leadId: String,
        eventId: String,
        answerJson: String,
        attendeeID: Int,
        licenseId: Int,
        deviceGuid: String
    ): Single<ResponseBody> =
        apiService.sendQuestionsDataToServer(leadId, eventId, attendeeID.toString(), licenseId, answerJson, deviceGuid)

    /**
     * Unlike sendQuestionsData, here docTypeId is turned into a String and attendeeID stays an
     * Int.
     */
    fun saveRatings(
        leadId: String,
        eventId: String,
        docTypeId: Int,
        attendeeID: Int,
        rating: Int,
        deviceGuid: String
    ): Single<ResponseBody> =
        apiService.saveRatings(leadId, eventId, docTypeId.toString(), attendeeID, rating, deviceGuid)

    /**
     * Same conversion and order as saveRatings, with the notes text where saveRatings puts the
     * rating.
     */
    fun updateNotes(
        leadId: String,
        eventId: String,
        notes: String,
        docTypeId: Int,
        attendeeID: Int,
        deviceGuid: String
    ): Single<ResponseBody> =
        apiService.updateNotes(leadId, eventId, docTypeId.toString(), attendeeID, notes, deviceGuid)

    /**
     * Same shape as updateNotes; actionTags is sent as a single string in the notes position.
     */
    fun updateTags(
        leadId: String,
        eventId: String,
        actionTags: String,
        docTypeId: Int,
        attendeeID: Int,
        deviceGuid: String
    ): Single<ResponseBody> =
        apiService.updateTags(leadId, eventId, docTypeId.toString(), attendeeID, actionTags, deviceGuid)

    companion object {
        private const val UPLOAD_PROFILE_URL =
            "https://www.lead-upload.example/app/velriVik/profilePush2021-01.asp"

        @JvmStatic
        fun uploadLead(
            leadID: String?, eventID: String?, exhibitorID: String?,
            firstname: String?, lastname: String?, position: String?, org: String?,
            country: String?, cellphone: String?, officephone: String?, email: String?,
            biography: String?, linkedin: String?, facebook: String?,
            twitter: String?, website: String?, city: String?, state: String?,
            pronouns: String?, photoDeleteFlag: String, photoPath: String?
        ): Single<Boolean> {
            // Stays null when no photo can be loaded, so the post then carries no image bytes.
            var byteArray: ByteArray? = null

            // The bitmap is loaded and compressed right away on the calling thread, before the
            // Single is subscribed; only the post itself is deferred.
            val iv = ImageCacheRegistry.getOrCreate(0)
            val photoBm: Bitmap? = iv.loadBitmap(photoPath)

            if (null != photoBm) {
                // Skipped when loadBitmap returns null, for example when photoPath does not
                // resolve to an image.
                byteArray = AppHelper.compressBitmap(photoBm, 1_000_000, 3200)
            }
            // Null values are kept as map entries, so every key is present whether or not the
            // caller supplied it.
            val postValues: HashMap<String, String?> = HashMap()
            postValues["leadID"] = leadID
            postValues["eventID"] = eventID
            postValues["exhibitorID"] = exhibitorID
            postValues["firstname"] = firstname
            postValues["lastname"] = lastname
            postValues["position"] = position
            postValues["org"] = org
            postValues["city"] = city
            postValues["state"] = state
            postValues["country"] = country
            postValues["cellphone"] = cellphone
            postValues["officephone"] = officephone
            postValues["email"] = email
            postValues["biography"] = biography
            postValues["linkedin"] = linkedin
            postValues["facebook"] = facebook
            postValues["twitter"] = twitter
            postValues["website"] = website
            postValues["pronouns"] = pronouns
            // This key is capitalised unlike the others, and it is the only value that cannot be
            // null.
            postValues["PhotoDeleteFlag"] = photoDeleteFlag

            // fromCallable runs the post on each subscription and emits what HttpPoster.post
            // returns; an exception thrown there reaches the subscriber as an error.
            return Single.fromCallable(Callable {
                HttpPoster.post(
                    UPLOAD_PROFILE_URL,
                    postValues,
                    byteArray,
                    0
                )
            })
        }
    }
}
