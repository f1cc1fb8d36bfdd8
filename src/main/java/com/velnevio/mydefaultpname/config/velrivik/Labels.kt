package com.velnevio.mydefaultpname.config.velrivik

import com.google.gson.annotations.SerializedName

/**
 * Lead retrieval texts of the event's config; the instructions are shown in the lead scanner's
 * instructions popup.
 */
data class Labels(
    @SerializedName("instructions")
    val instructions: String,
    // Texts of the lead scanner's "no licence" dialog; the scanner falls back to its own strings
    // when one is missing or blank.
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("actionLabel")
    val actionLabel: String? = null
)
