package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import com.google.gson.annotations.SerializedName

/**
 * The lead retrieval set-up that the account update hands over as its leadJSON text: who scans
 * (leadInfo) and the booth's questions and tags (leadData).
 */
data class LeadJson(
    @SerializedName("leadInfo")
    val leadInfo: LeadInfo,
    @SerializedName("leadData")
    val leadData: VelriVik
)
