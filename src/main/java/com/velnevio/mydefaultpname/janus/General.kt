/*
 * Holds general settings read from JSON: look-ahead and look-back day counts kept as strings
 * defaulting to "0", plus an optional HomeScreenGrid.
 */
package com.velnevio.mydefaultpname.janus

import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.google.gson.annotations.SerializedName

data class General(

        @SerializedName("upComingEventsDaysAhead")
    var daysLookAhead: String? = "0",
        @SerializedName("upComingEventsDaysBehind")
    var daysLookBack:  String? = "0",
        @SerializedName("menuAction127TileScreenJSON")
    val grid: HomeScreenGrid? = null
)
