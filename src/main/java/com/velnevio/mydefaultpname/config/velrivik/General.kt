/*
 * Gson model for the "general" config block, holding two integer settings read by key.
 */
package com.velnevio.mydefaultpname.config.velrivik

import com.google.gson.annotations.SerializedName

data class General(
    @SerializedName("rescanTime")
    val rescanTime: Int,
    @SerializedName("showLicenseSetting")
    val showLicenseSetting: Int
)
