/*
 * Gson model for ribbon configuration, grouping ribbons under the "Fun", "Professional" and
 * "Exclusive" keys; each list defaults to empty when its key is absent.
 */
package com.velnevio.mydefaultpname.config.ribbons

import com.google.gson.annotations.SerializedName

data class RibbonConfigData(
    @SerializedName("Fun")
    val funRibbons: List<Ribbon> = emptyList(),
    @SerializedName("Professional")
    val professionalRibbons: List<Ribbon> = emptyList(),
    @SerializedName("Exclusive")
    val exclusiveRibbons: List<Ribbon> = emptyList()
)
