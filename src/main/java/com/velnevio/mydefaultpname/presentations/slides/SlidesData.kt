package com.velnevio.mydefaultpname.presentations.slides

import com.google.gson.annotations.SerializedName

/**
 * The slide JSON of the server: the presentations with their speakers and slide counts.
 */
class SlidesData {
    @SerializedName("presentations")
    var presentations: ArrayList<SlidePresentationData>? = null
}
