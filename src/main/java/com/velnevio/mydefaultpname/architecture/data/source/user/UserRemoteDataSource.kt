package com.velnevio.mydefaultpname.architecture.data.source.user

import hd.z_2
import retrofit2.http.Query

interface UserRemoteDataSource {
    /**
     * The page number is sent as the "page" query parameter of the request.
     */
    fun getUsers(@Query("page") page: String): z_2<String>
}
