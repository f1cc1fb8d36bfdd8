package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import com.google.gson.annotations.SerializedName

/**
 * The ids of the scanning exhibitor and staff member, sent with every lead call.
 */
data class LeadInfo(
    @SerializedName("exhibitorId")
    val exhibitorId: Int,
    @SerializedName("staffId")
    val staffId: Int,
    @SerializedName("primaryId")
    val primaryId: String,
    @SerializedName("secondaryId")
    val secondaryId: String
)
