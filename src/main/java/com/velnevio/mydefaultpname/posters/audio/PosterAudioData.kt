package com.velnevio.mydefaultpname.posters.audio

import com.google.gson.annotations.SerializedName

/**
 * The poster audio JSON of the server: the posters with their audio assets.
 */
data class PosterAudioData(
    @SerializedName("posters")
    val posters: ArrayList<Posters>? = null
)
