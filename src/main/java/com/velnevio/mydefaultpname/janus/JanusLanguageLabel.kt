/*
 * Pairs an English and a French JanusLabel, each null when its key is absent.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName

data class JanusLanguageLabel(
    @SerializedName("english")
    var english: JanusLabel? = null,
    @SerializedName("french")
    var french: JanusLabel? = null
)
