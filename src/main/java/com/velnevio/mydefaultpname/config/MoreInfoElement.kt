/*
 * One info entry that extends the home screen widget with HTML or text content, colours and an
 * expanded flag. It sorts itself into a type by looking at its text.
 */
package com.velnevio.mydefaultpname.config

import com.velnevio.mydefaultpname.home.HomeScreenWidget
import com.google.gson.annotations.SerializedName

class MoreInfoElement : HomeScreenWidget() {

    //region Vars

    @SerializedName("html")
    var html: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("backgroundColor")
    var backGroundColor: String? = null

    @SerializedName("foregroundColor")
    var foregroundColor: String? = null

    @SerializedName("bucketBackgroundColor")
    var bucketBackgroundColor: String? = null

    @SerializedName("bucketDividerColor")
    var bucketDividerColor: String? = null

    @SerializedName("bucketForegroundColor")
    var bucketForegroundColor: String? = null

    /** Whether this element is shown expanded */
    @SerializedName("isExpanded")
    var isExpanded: Boolean = false

    //endregion

    //region Functions

    val infoElementType: InfoElementTypes
        get() {
            // The checks run in order on the text, so a value that ends in .pdf is PDF even when
            // it starts with http, and any other text falls through to HTML.
            text?.run {
                return when {
                    endsWith(".pdf") -> InfoElementTypes.PDF
                    startsWith("http") -> InfoElementTypes.Link
                    action != 0 && text == null -> InfoElementTypes.Action
                    else -> InfoElementTypes.HTML
                }
            }

            // Only a null text reaches this line, so the result is Action whatever html holds.
            return InfoElementTypes.Action
        }

    //endregion
}
