package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import com.google.gson.annotations.SerializedName

/**
 * A tag the booth offers for its leads, shown as a chip under its category heading.
 */
data class Tag(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("category")
    val category: String
)
