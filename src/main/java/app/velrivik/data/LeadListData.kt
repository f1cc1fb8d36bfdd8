/*
 * Carries leads with their header and side-index sections, a string-to-string category map and the
 * filter string.
 */
package app.velrivik.data

import app.listing.LeadSection
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

data class LeadListData(
    val leadList: List<Lead>,
    val headerList: List<LeadSection>,
    val sideIndexList: List<LeadSection>,
    val categoryMap: Map<String, String>,
    val filterBy: String
){
    /**
     * Takes filterBy first and requires a MutableMap, which the primary constructor keeps as a
     * Map.
     */
    constructor(
        filterBy: String,
        leadList: List<Lead>,
        headerList: List<LeadSection>,
        sideIndexList: List<LeadSection>,
        categoryMap: MutableMap<String, String>
    ): this(leadList, headerList, sideIndexList, categoryMap, filterBy)

    /**
     * Fills categoryMap with a new empty HashMap by delegating to the filterBy-first constructor.
     */
    constructor(
        leadList: List<Lead>,
        headerList: List<LeadSection>,
        sideIndexList: List<LeadSection>,
        filterBy: String
    ): this(filterBy, leadList, headerList, sideIndexList, hashMapOf())
}
