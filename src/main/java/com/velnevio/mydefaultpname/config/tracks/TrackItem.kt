/*
 * Gson model for one track entry, read from the JSON keys id, profileFlag and title.
 */
package com.velnevio.mydefaultpname.config.tracks

import com.google.gson.annotations.SerializedName

data class TrackItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("profileFlag")
    val profileFlag: Int,
    @SerializedName("title")
    val title: String
)
