/*
 * Sorts, filters and sections lead lists for one filter text by calling LeadRepository, with kind
 * choosing the branch. Kinds 0 and 8 run two stages: toSortedList with a LeadComparator yields a
 * Single, which is flatMapped through a new instance of this class with kind 7 or 10 for the
 * repository's second sort.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Observable
import app.text.StringProvider
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import velrivik.LeadRepository

@Suppress("UNCHECKED_CAST")
class LeadFilterFunction(val kind: Int, val leadRepository: LeadRepository, val filterText: String) : Function<Any, Any>, Predicate<Any>, StringProvider {
    override fun apply(t: Any): Any {
        return when (kind) {
            7 -> {
                leadRepository.sortLeads(filterText, t as List<Lead>)
            }
            // Returns a Single, not a list, so the caller must treat the result as a source.
            8 -> Observable.fromIterable(t as List<Lead>).toSortedList(
                    LeadComparator(2, leadRepository, filterText)
                ).flatMap(LeadFilterFunction(10, leadRepository, filterText) as Function<List<Lead>, SingleSource<Any>>)
            10 -> leadRepository.sortLeadsByName(filterText, t as List<Lead>)
            0 -> Observable.fromIterable(t as List<Lead>).toSortedList(
                    LeadComparator(0, leadRepository, filterText)
                ).flatMap(LeadFilterFunction(7, leadRepository, filterText) as Function<List<Lead>, SingleSource<Any>>)
            else -> leadRepository.sortLeadsByName(filterText, t as List<Lead>)
        }
    }

    /**
     * Each kind names the field handed to matchesFilter; unlisted kinds pass an empty field name.
     */
    override  fun test(t: Any): Boolean {
        return when (kind) {
            1 -> leadRepository.matchesFilter("Name", filterText, t as Lead)
            2 -> leadRepository.matchesFilter("Title", filterText, t as Lead)
            3 -> leadRepository.matchesFilter("Org", filterText, t as Lead)
            4 -> leadRepository.matchesFilter("State", filterText, t as Lead)
            5 -> leadRepository.matchesFilter("Rating", filterText, t as Lead)
            else ->  leadRepository.matchesFilter("", filterText, t as Lead)
        }
    }

    /**
     * Serves StringProvider by asking the repository for a lead's section letter under the current
     * filter.
     */
    override fun call(t: Any): String? {
        return leadRepository.getSectionLetter(t as Lead, filterText)
    }
}
