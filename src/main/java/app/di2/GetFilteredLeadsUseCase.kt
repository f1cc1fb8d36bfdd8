/*
 * Filters leads by category through repository-backed LeadFilterFunction predicates, then
 * flat-maps the collected list through another LeadFilterFunction built from filterBy. Each known
 * category adds a second step with s_2: another filter for "Name" and de-duplication for the rest,
 * while unmatched categories go straight to the list. The same class serves as the filter
 * predicate and as the flatMap function.
 */
package app.di2

import app.velrivik.LeadFilterFunction
import com.google.android.exoplayer2.s_2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

@Suppress("UNCHECKED_CAST")
class GetFilteredLeadsUseCase(private val repository: LeadRepository) {
    /**
     * filterBy is compared by exact, case-sensitive equality, so "Rating" uses selector 5 with
     * s_2(17), while "rating" takes the else branch.
     */
    fun execute(params: LeadFilterParams): Single<*> {
        val leadList = params.leadList
        val filterBy = params.filterBy
        val filterText = params.filterText
        // The first argument of LeadFilterFunction and the argument of s_2 select the field used
        val singleLeadList = when (filterBy) {
            "Name" -> Observable.fromIterable(leadList).filter(
                LeadFilterFunction(
                    1, repository, filterText
                )
            ).filter(s_2(13)).toList()

            "Title" -> Observable.fromIterable(leadList).filter(
                LeadFilterFunction(
                    2, repository, filterText
                )
            ).distinct(s_2(14)).toList()

            "Org" -> Observable.fromIterable(leadList).filter(
                LeadFilterFunction(
                    3, repository, filterText
                )
            ).distinct(s_2(15)).toList()

            "State" -> Observable.fromIterable(leadList).filter(
                LeadFilterFunction(
                    4, repository, filterText
                )
            ).distinct(s_2(16)).toList()

            "Rating" -> Observable.fromIterable(leadList).filter(
                LeadFilterFunction(
                    5, repository, filterText
                )
            ).distinct(s_2(17)).toList()

            else -> {
                // Unmatched categories use selector 6 (any field) and skip both the second filter and
                // de-duplication.
                Observable.fromIterable(leadList).filter(
                    LeadFilterFunction(
                        6, repository, filterText
                    )
                ).toList()
            }
        }
        // Unlike the filtering step, this function gets the raw filterBy, including values that
        // matched no branch.
        val resultFunction =
            LeadFilterFunction(0, repository, filterBy)
        // The cast only makes the generic flatMap signature compile; an empty filtered list still
        // reaches this function.
        return singleLeadList.flatMap(resultFunction as Function<Any, SingleSource<Any>>)
    }
}
