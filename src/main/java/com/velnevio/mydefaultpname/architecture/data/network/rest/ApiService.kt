/*
 * Declares the lead retrieval HTTP calls: license checkout and release, pushing and listing leads,
 * and updates to one lead's profile, questions, notes, tags and rating. The license and lead-push
 * calls send every value in the query string. The per-lead updates send form fields keyed by
 * leadID. Retrofit generates the implementation, so these paths and parameter names must match the
 * server scripts exactly.
 */
package com.velnevio.mydefaultpname.architecture.data.network.rest

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadListResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit service for the lead retrieval endpoints. Every call returns a Single directly
 * rather than Call or a suspend function, so the adapter set on the Retrofit instance decides how
 * it runs.
 */
interface ApiService {

    /**
     * Uses the same script as getLicense but with POST; all arguments go in the query string, so
     * the request body is empty.
     */
    @POST("app/velriVik/licenseDocking2021-01.asp")
    fun relinquishLicense(
        @Query("eventID") eventId: String,
        @Query("exhibitorID") exhibitorId: Int,
        @Query("accountID") accountId: String,
        @Query("staffID") staffId: Int,
        @Query("deviceGUID") deviceGUID: String,
        @Query("deviceType") deviceType: String,
        @Query("method") method: String
    ) : Single<VelriVikLicenseResponse>

    /**
     * Like the license calls, this sends everything as query parameters. leadAccountId goes out as
     * accountIDuser, and leadDateScanned is plain text, so the caller chooses its format.
     */
    @POST("app/velriVik/leadPush2021-01.asp")
    fun sendLeadDataToServer(
        @Query("eventID") eventId: String,
        @Query("exhibitorID") exhibitorId: Int,
        @Query("accountID") accountId: String,
        @Query("staffID") staffId: Int,
        @Query("deviceGUID") deviceGUID: String,
        @Query("deviceType") deviceType: String,
        @Query("method") method: String,
        @Query("accountIDuser") leadAccountId: Int,
        @Query("licenseID") licenseId: Int,
        @Query("leadGUID") leadGUID: String,
        @Query("leadDateScanned") leadDateScanned: String

    ) : Single<LeadSubmittedResponse>

    /**
     * The caller builds each text field as a RequestBody, and Retrofit names each part from its
     * annotation; a null image is left out of the multipart body.
     */
    @POST("app/velriVik/profilePush2021-01.asp")
    @Multipart
    fun sendLeadProfileData(
        @Part("leadID") contentPartLeadID: RequestBody,
        @Part("eventID") contentPartEventID: RequestBody,
        @Part("exhibitorID") contentPartExhibitorID: RequestBody,
        @Part("firstname") contentPartFirstName: RequestBody,
        @Part("lastname") contentPartLastName: RequestBody,
        @Part("position") contentPartPosition: RequestBody,
        @Part("org") contentPartOrg: RequestBody,
        @Part("city") contentPartCity: RequestBody,
        @Part("state") contentPartState: RequestBody,
        @Part("country") contentPartCountry: RequestBody,
        @Part("cellphone") contentPartCellPhone: RequestBody,
        @Part("officephone") contentPartOfficePhone: RequestBody,
        @Part("email") contentPartEmail: RequestBody,
        @Part("biography") contentPartBiography: RequestBody,
        @Part("linkedin") contentPartLinkedIn: RequestBody,
        @Part("facebook") contentPartFacebook: RequestBody,
        @Part("twitter") contentPartTwitter: RequestBody,
        @Part("website") contentPartWebsite: RequestBody,
        @Part("PhotoDeleteFlag") contentPartPhotoDeleteFlag: RequestBody,
        @Part image: MultipartBody.Part?
    ): Single<ResponseBody>

    /**
     * The absolute URL overrides the Retrofit base URL, so this request goes to a separate host;
     * the page number is sent as text.
     */
    @GET("https://reqres.in/api/users")
    fun getUsers(
        @Query("page") page: String
    ): Single<String>

    /**
     * The fields are form-encoded into the body, and answersJson is a single string, so the caller
     * must serialize the answers first; exhibitorId is a String here, while the query-based calls
     * take an Int.
     */
    @FormUrlEncoded
    @POST("app/velriVik/questionPush2023-03.asp")
    fun sendQuestionsDataToServer(
        @Field("leadID") leadID: String,
        @Field("eventID") eventId: String,
        @Field("exhibitorID") exhibitorId: String,
        @Field("staffID") staffId: Int,
        @Field("answersJson") answerJson: String,
        @Field("deviceGUID") deviceGUID: String

    ): Single<ResponseBody>

    /**
     * Unlike the license and lead-push calls, this sends clientID rather than accountID, and it
     * sends no deviceType or method.
     */
    @AccountRecord
    @GET("app/velriVik/leadDocking2023-03.asp")
    fun getLeadList(
        @Query("eventID") eventId: String,
        @Query("clientID") clientID: String,
        @Query("exhibitorID") exhibitorId: Int,
        @Query("staffID") staffId: Int,
        @Query("deviceGUID") deviceGUID: String

    ) : Single<LeadListResponse>

    /**
     * Takes the same query parameters as relinquishLicense on the same script, but sends them as a
     * GET.
     */
    @GET("app/velriVik/licenseDocking2021-01.asp")
    fun getLicense(
        @Query("eventID") eventId: String,
        @Query("exhibitorID") exhibitorId: Int,
        @Query("accountID") accountId: String,
        @Query("staffID") staffId: Int,
        @Query("deviceGUID") deviceGUID: String,
        @Query("deviceType") deviceType: String,
        @Query("method") method: String
    ) : Single<VelriVikLicenseResponse>

    /**
     * Sends the whole notes text in one form field, named value in Kotlin but notes on the wire.
     */
    @FormUrlEncoded
    @POST("app/velriVik/notesPush2023-03.asp")
    fun updateNotes(
        @Field("leadID") leadID: String,
        @Field("eventID") eventId: String,
        @Field("exhibitorID") exhibitorId: String,
        @Field("staffID") staffId: Int,
        @Field("notes") value: String,
        @Field("deviceGUID") deviceGUID: String
    ): Single<ResponseBody>

    /**
     * Tags go as one string field, so the caller must join or encode any list before calling.
     */
    @FormUrlEncoded
    @POST("app/velriVik/tagPush2023-03.asp")
    fun updateTags(
        @Field("leadID") leadID: String,
        @Field("eventID") eventId: String,
        @Field("exhibitorID") exhibitorId: String,
        @Field("staffID") staffId: Int,
        @Field("tags") tag: String,
        @Field("deviceGUID") deviceGUID: String
    ): Single<ResponseBody>

    /**
     * Sends the rating as the integer leadStars; nothing here checks its range.
     */
    @FormUrlEncoded
    @POST("app/velriVik/ratingPush2023-03.asp")
    fun saveRatings(
        @Field("leadID") leadID: String,
        @Field("eventID") eventId: String,
        @Field("exhibitorID") exhibitorId: String,
        @Field("staffID") staffId: Int,
        @Field("leadStars") value: Int,
        @Field("deviceGUID") deviceGUID: String
    ): Single<ResponseBody>
}
