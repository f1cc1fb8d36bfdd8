/*
 * Holds the event list endpoint and its update timer, which is 0 when absent.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName

data class Urls(

    @SerializedName("eventList")
    var eventEndpoint: String? = null,
    @SerializedName("eventListUpdateTimer")
    var updateTimer: Int = 0

)
