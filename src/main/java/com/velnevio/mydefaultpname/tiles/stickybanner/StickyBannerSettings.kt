/*
 * Gson-mapped, serializable flag for whether sunrise/sunset mode is enabled.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StickyBannerSettings(
    @SerializedName("isSunriseSunsetEnabled")
    val isSunriseSunsetEnabled: Boolean
) : Serializable
