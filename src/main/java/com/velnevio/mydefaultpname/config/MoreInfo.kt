/*
 * Holds the groups of info elements read by Gson and collects their elements. It can flatten every
 * group in list order, or take one group's elements filtered by text. Filtering first finds the
 * group by id, then keeps each element that the shared matches rule accepts.
 */
package com.velnevio.mydefaultpname.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoreInfo : Serializable {

    //region Vars

    @SerializedName("informationObjects")
    var moreInfoDataList: ArrayList<MoreInfoData>? = null

    //endregion

    //region Functions

    fun getAllElements(): ArrayList<MoreInfoElement> {
        return ArrayList<MoreInfoElement>().also {
            // A null list yields an empty result, and a group whose elements are null is skipped.
            moreInfoDataList?.forEach { data ->
                data.elements?.let { elements -> it.addAll(elements) }
            }
        }
    }

    /**
     * An unknown id or a group with null elements gives a new empty list, and an empty filterText
     * keeps every element of the group.
     */
    fun getAllElementsFiltered(filterText: String, id: Int) = getInfoForId(id)?.elements?.run {
        ArrayList<MoreInfoElement>().also {
            forEach { element ->
                if (matches(filterText, element)) {
                    it.add(element)
                }
            }
        }
    } ?: ArrayList()

    /**
     * The first group with this id wins, so later groups with the same id are never reached.
     */
    fun getInfoForId(id: Int) =
            moreInfoDataList?.find { it.id == id }

    //endregion

    companion object {
        /** Whether [element] matches [filterText] */
        fun matches(filterText: String, element: MoreInfoElement): Boolean =
            filterText.isEmpty() ||
                element.text?.contains(filterText, ignoreCase = true) == true ||
                element.html?.contains(filterText, ignoreCase = true) == true
    }
}
