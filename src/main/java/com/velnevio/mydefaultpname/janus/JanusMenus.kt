package com.velnevio.mydefaultpname.janus

import com.velnevio.mydefaultpname.menu.SecondaryMenuJson
import com.google.gson.annotations.SerializedName

/**
 * The menus section of the picker JSON; only the secondary menu is read.
 */
data class JanusMenus(
    @SerializedName("secondaryMenu")
    var secondaryMenu: SecondaryMenuJson? = null
)
