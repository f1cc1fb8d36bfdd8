package app.velrivik.data

internal data class LeadListData(
    val leadList: List<LeadIndexed>,
    val headerList: List<String>,
    val sideIndexList: List<String>,
    val categoryMap: Map<Int, Int>,
    val filterBy: String
){
    /**
     * Takes filterBy first so its signature differs from the primary constructor.
     */
    constructor(
        filterBy: String,
        leadList: List<LeadIndexed>,
        headerList: List<String>,
        sideIndexList: List<String>,
        categoryMap: MutableMap<Int, Int>
    ): this(leadList, headerList, sideIndexList, categoryMap, filterBy)

    /**
     * Used when there are no categories; starts with an empty mutable category map.
     */
    constructor(
        leadList: List<LeadIndexed>,
        headerList: List<String>,
        sideIndexList: List<String>,
        filterBy: String
    ): this(filterBy, leadList, headerList, sideIndexList, hashMapOf())
}
