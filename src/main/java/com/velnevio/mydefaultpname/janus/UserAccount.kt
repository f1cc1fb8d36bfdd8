/*
 * Holds the external login endpoint and its timer; a missing timer key leaves 0.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName

data class UserAccount(

    @SerializedName("externalLogin")
    var externalLoginEndpoint: String? = null,
    @SerializedName("externalLoginTimer")
    var externalLoginTimer: Int = 0
)
