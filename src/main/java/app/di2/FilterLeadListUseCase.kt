/*
 * Narrows a lead list to one category, then hands the matching leads to a repository-backed
 * function. filterBy picks a LeadTextPredicate selector, the stream gathers the leads that pass
 * into a list, and that list is flat-mapped into the Single that is returned.
 */
package app.di2

import app.velrivik.LeadFilterFunction
import app.velrivik.LeadTextPredicate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

@Suppress("UNCHECKED_CAST")
class FilterLeadListUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadCategoryFilterParams): Single<*> {
        val leadList = params.leadList
        // filterBy is matched by exact, case-sensitive string equality, so "org" or an empty
        // string takes the else branch.
        val filterBy = params.filterBy
        val filterText = params.filterText
        // The second argument selects which lead field the predicate matches against
        val singleLeadList = when (filterBy) {
            "Name" -> Observable.fromIterable(leadList).filter(
                LeadTextPredicate(filterText, 0)
            ).toList()

            "Title" -> Observable.fromIterable(leadList).filter(
                LeadTextPredicate(filterText, 1)
            ).toList()

            "Org" -> Observable.fromIterable(leadList).filter(
                LeadTextPredicate(filterText, 2)
            ).toList()

            "State" -> Observable.fromIterable(leadList).filter(
                LeadTextPredicate(filterText, 3)
            ).toList()

            "Rating" -> Observable.fromIterable(leadList).filter(
                LeadTextPredicate(filterText, 4)
            ).toList()

            else -> {
                // Any unmatched category, "org" for example, uses selector 5; toList emits an
                // empty list, not an error, when no lead passes.
                Observable.fromIterable(leadList).filter(
                    LeadTextPredicate(filterText, 5)
                ).toList()
            }
        }
        // The arguments here are fixed, so this step does not change with filterBy or filterText.
        val resultFunction =
            LeadFilterFunction(8, repository, "Name")

        // The cast only makes the generic flatMap signature compile, hence the unchecked
        // suppression; the function's result becomes the value of this Single.
        return singleLeadList.flatMap(resultFunction as Function<Any, SingleSource<Any>>)
    }
}
