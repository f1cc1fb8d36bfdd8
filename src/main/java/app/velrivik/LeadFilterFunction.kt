package app.velrivik

import app.reactive.ItemStream
import app.text.StringProvider
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import id.Condition
import id.Mapper

class LeadFilterFunction(val kind: Int, val leadRepository: LeadRepository, val filterText: String) : Mapper, Condition, StringProvider {
    override fun apply(t: Any): Any? {
        return when (kind) {
            7 -> {
                LeadRepository.groupByFilter(leadRepository, filterText, t as List<Lead>)
            }
            // Sorts with comparator kind 2, then groups by name through kind 10.
            8 -> io.reactivex.rxjava3.internal.operators.single.f_2(
                ItemStream.fromIterable(t as List<Lead>).toSortedList(
                    LeadComparator(2, leadRepository, filterText)
                ),
                LeadFilterFunction(10, leadRepository, filterText),
                0
            )
            10 -> LeadRepository.groupByName(leadRepository, filterText, t as List<Lead>)
            // Sorts with comparator kind 0, then groups by the filter through kind 7.
            0 -> io.reactivex.rxjava3.internal.operators.single.f_2(
                ItemStream.fromIterable(t as List<Lead>).toSortedList(
                    LeadComparator(0, leadRepository, filterText)
                ),
                LeadFilterFunction(7, leadRepository, filterText),
                0
            )
            else -> LeadRepository.groupByName(leadRepository, filterText, t as List<Lead>)
        }
    }

    override  fun matches(t: Any): Boolean {
        return when (kind) {
            1 -> LeadRepository.matchesName(leadRepository, filterText, t as Lead)
            2 -> LeadRepository.matchesPosition(leadRepository, filterText, t as Lead)
            3 -> LeadRepository.matchesOrganization(leadRepository, filterText, t as Lead)
            4 -> LeadRepository.matchesState(leadRepository, filterText, t as Lead)
            5 -> LeadRepository.matchesStars(leadRepository, filterText, t as Lead)
            else ->  LeadRepository.matchesFilter(leadRepository, filterText, t as Lead)
        }
    }

    /**
     * Supplies the section key used to group each lead.
     */
    override fun call(t: Any): String {
        return LeadRepository.sectionKey(leadRepository, filterText, t as Lead)
    }
}
