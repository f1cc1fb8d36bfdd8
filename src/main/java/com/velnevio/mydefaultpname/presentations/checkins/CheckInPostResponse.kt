/*
 * Holds the server's reply to a check-in post. Gson fills each property from the JSON key in its
 * SerializedName, for example name into userName, and Serializable lets the object be passed
 * through a Bundle.
 */
package com.velnevio.mydefaultpname.presentations.checkins

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckInPostResponse(
    @field:SerializedName("name")
    var userName: String,

    @field:SerializedName("type")
    var type: String,

    @field:SerializedName("progress")
    var progress: String,

    @field:SerializedName("status")
    var status: Int, @field:SerializedName("msg")
    var msg: String, @field:SerializedName("accountID")
    var accountID: Int, @field:SerializedName("isImageShown")
    var isImageShown: Boolean
) : Serializable
