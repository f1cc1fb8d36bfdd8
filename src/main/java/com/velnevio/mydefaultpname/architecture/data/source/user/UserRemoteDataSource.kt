/*
 * Declares a fetch of one page of users, returned as a single string.
 */
package com.velnevio.mydefaultpname.architecture.data.source.user

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Query

interface UserRemoteDataSource {
    fun getUsers(@Query("page") page: String): Single<String>
}
