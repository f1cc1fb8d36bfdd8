/*
 * Retrofit interface for three remote calls: poster audio assets, badge QR submission and app
 * update data. Each annotation holds an absolute URL, which Retrofit uses in place of its base
 * URL. The two suspend calls return Response, so callers check the status themselves.
 */
package com.velnevio.mydefaultpname.data

import com.velnevio.mydefaultpname.appUpdate.UpdateData
import com.velnevio.mydefaultpname.posters.audio.PosterAudioData
import com.velnevio.mydefaultpname.badges.QRBadgeResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * All four IDs go out as query parameters, and the body parses into PosterAudioData.
     */
    @GET("https://www.service.example/app/posters/posterAssets2021-01.asp")
    suspend fun posterAssets (@Query("eventID") eventID: String,
                              @Query("clientID") clientID: String,
                              @Query("accountID") accountID: String,
                              @Query("presentationID") presentationID: String
    ): Response<PosterAudioData>

    /**
     * The data travels in query parameters rather than a body, and nothing is sent until the
     * Single is subscribed.
     */
    @POST("https://www.service.example/app/services/badging2021-01.asp")
    fun sendBadgeQRData (@Query("badging") badging: String,
                            @Query("appTurbo") appTurbo: String): Single<QRBadgeResponse>
    /**
     * The os query parameter is the only input for the update lookup.
     */
    @GET("https://service.example/live/app/appStore/appStore2021-01.asp")
    suspend fun appUpdate (@Query("os") os: String): Response<UpdateData>

}
