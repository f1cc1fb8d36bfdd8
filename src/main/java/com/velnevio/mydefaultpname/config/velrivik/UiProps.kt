package com.velnevio.mydefaultpname.config.velrivik

import com.google.gson.annotations.SerializedName

/**
 * Colours of the lead action chips, each an "r,g,b" string: action, product and qualifier chips,
 * background and text.
 */
data class UiProps(
    @SerializedName("actionBackgroundColor")
    val actionBackgroundColor: String,
    @SerializedName("actionTextColor")
    val actionTextColor: String,
    @SerializedName("productBackgroundColor")
    val productBackgroundColor: String,
    @SerializedName("productTextColor")
    val productTextColor: String,
    @SerializedName("qualifierBackgroundColor")
    val qualifierBackgroundColor: String,
    @SerializedName("qualifierTextColor")
    val qualifierTextColor: String
)
