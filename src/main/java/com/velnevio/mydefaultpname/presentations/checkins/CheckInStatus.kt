package com.velnevio.mydefaultpname.presentations.checkins

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The check-in state of a presentation as the server reports it: how many attendees are checked in
 * and whether check-in is open.
 */
data class CheckInStatus(
    @field:SerializedName("checkedIn")
    var checkedIn: Int = 0,
    @field:SerializedName("isOpen")
    var isOpen: Boolean = false,
    @field:SerializedName("msg")
    var msg: String? = null
) : Serializable
