/*
 * Holds one question read from lead JSON through Gson, with optional selection limits, answer
 * choices and text settings.
 */
package com.velnevio.mydefaultpname.architecture.data.mapper.leadjson

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson builds this without calling the constructor, so a missing key leaves the field null instead
 * of taking the default.
 */
data class Question (
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("minSelects")
    val minSelects: Int? = null,
    @SerializedName("maxSelects")
    val maxSelects: Int? = null,
    @SerializedName("answers")
    val answers: List<String>? = null,
    @SerializedName("numLinesShown")
    val numLinesShown: Int? = null,
    @SerializedName("questionMaxCharacters")
    val questionMaxCharacters: Int? = null
): Serializable
