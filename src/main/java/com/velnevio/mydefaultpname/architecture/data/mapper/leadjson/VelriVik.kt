/*
 * Models a staff profile from lead JSON, with the questions and tags that Gson maps from nested
 * arrays.
 */
package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import com.google.gson.annotations.SerializedName

/**
 * Gson can still leave these non-null fields null when a key is missing.
 */
data class VelriVik(
    @SerializedName("staffID")
    val staffID: Int,
    @SerializedName("exhibitorID")
    val exhibitorID: Int,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("position")
    val position: String,
    @SerializedName("organization")
    val organization: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("questions")
    val questions: List<Question>,
    @SerializedName("tags")
    val tags: List<Tag>
)
