package com.velnevio.mydefaultpname.favorites

import com.google.gson.annotations.SerializedName

data class FavoriteData(@SerializedName("id") val id: String,
                        @SerializedName("source") val source: String) {

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both use only id, so equal items hash alike in sets and maps.
        return other is FavoriteData && other.id == id
    }

}
