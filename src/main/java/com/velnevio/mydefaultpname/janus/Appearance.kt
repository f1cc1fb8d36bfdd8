/*
 * Holds the colour settings that Gson reads from JSON, with each SerializedName key mapped to a
 * longer property name. Every field is a nullable string that defaults to null, so a missing key
 * leaves null.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName

/**
 * Only the SerializedName values tie fields to JSON, e.g. bgHexColor fills backgroundHexColor.
 */
data class Appearance(
    @SerializedName("bgHexColor")
    var backgroundHexColor: String? = null,
    @SerializedName("navBgHexColor")
    var navigationBackgroundHexColor: String? = null,
    @SerializedName("navFgHexColor")
    var navigationForegroundHexColor: String? = null,
    @SerializedName("menuBgHexColor")
    var menuBgHexColor: String? = null,
    @SerializedName("menuFgHexColor")
    var menuFgHexColor: String? = null,
    @SerializedName("btnHexColor")
    var buttonHexColor: String? = null,
    @SerializedName("btnTextHexColor")
    var buttonTextHexColor: String? = null,
    @SerializedName("btnIconHexColor")
    var buttonIconHexColor: String? = null
)
