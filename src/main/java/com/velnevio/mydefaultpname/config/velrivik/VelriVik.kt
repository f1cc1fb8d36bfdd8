/*
 * Root Gson model for this configuration, nesting the labels, uiProps, links and general sections,
 * each parsed from the JSON key of the same name.
 */
package com.velnevio.mydefaultpname.config.velrivik

import com.google.gson.annotations.SerializedName

data class VelriVik(
    @SerializedName("labels")
    val labels: Labels,
    @SerializedName("uiProps")
    val uiProps: UiProps,
    @SerializedName("links")
    val links: Links,
    @SerializedName("general")
    val general: General
)
