/*
 * Gson model for a menu's look and contents: image and bar image strings, a bar colour string, a
 * loadImage flag, and the SecondaryMenuButton entries under "hsMenuBtns".
 */
package com.velnevio.mydefaultpname.config.velrivik.velriVikMenu

import com.google.gson.annotations.SerializedName
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton

data class VelriVikMenu(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("barImage")
    val barImage: String,
    @SerializedName("barColorRGBA")
    val barColorRGBA: String,
    @SerializedName("loadImage")
    val loadImage: Boolean,
    @SerializedName("hsMenuBtns")
    val hsMenuBtns: List<SecondaryMenuButton>
)
