/*
 * Zips two emitted section lists with the fixed sorted leads and filterBy into one LeadListData;
 * kind has no effect because the when has only an else branch.
 */
package app.velrivik

import app.velrivik.data.LeadListData
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import app.listing.LeadSection
import io.reactivex.rxjava3.functions.BiFunction

class LeadListCombiner(
    val filterBy: String,
    val kind: Int,
    val sortedList: List<Lead>): BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        return when(kind) {
            else -> LeadListData(sortedList, t1 as List<LeadSection>, t2 as List<LeadSection>, filterBy)
        }
    }
}
