/*
 * One group of info elements, read by Gson, with a title, an id and colour settings. Filtering
 * copies the group's five colour fields onto each element that matches, so the returned elements
 * carry the group's colours instead of their own.
 */
package com.velnevio.mydefaultpname.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoreInfoData : Serializable {
    //region Vars

    @SerializedName("title")
    var title: String? = null

    @SerializedName("id")
    var id: Int = 0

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

    @SerializedName("elements")
    var elements: ArrayList<MoreInfoElement>? = null

    //endregion

    //region Functions

    fun getAllElementsFiltered(filterText: String) =
        ArrayList<MoreInfoElement>().also {
            // Returns empty when elements is null, as MoreInfo does in that case.
            elements?.forEach { element ->
                if (MoreInfo.matches(filterText, element)) {
                    // The same element objects are changed and added, so they also stay recoloured
                    // inside this group's list. A null group colour overwrites the element's own
                    // value with null.
                    element.backGroundColor = backGroundColor
                    element.foregroundColor = foregroundColor
                    element.bucketBackgroundColor = bucketBackgroundColor
                    element.bucketDividerColor = bucketDividerColor
                    element.bucketForegroundColor = bucketForegroundColor
                    it.add(element)
                }
            }
        }

    //endregion
}
