package com.velnevio.mydefaultpname.favorites

import com.google.gson.annotations.SerializedName

data class FavoriteData(@SerializedName("id") val id: String,
                        @SerializedName("source") val source: String) {

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Equality compares only id, but hashCode also mixes in source, so equal items may hash
        // differently in sets and maps. Casting throws on null or another type.
        return (other as FavoriteData).id == id
    }

}
