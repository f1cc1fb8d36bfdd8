/*
 * One category read from JSON by Gson, with its id, a profile flag number and a title.
 */
package com.velnevio.mydefaultpname.config.categories

import com.google.gson.annotations.SerializedName

data class CategoryItem(
        @SerializedName("id")
        val id: Int,
        @SerializedName("profileFlag")
        val profileFlag: Int,
        @SerializedName("title")
        val title: String
)
