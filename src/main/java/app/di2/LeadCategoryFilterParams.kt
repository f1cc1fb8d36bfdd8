/*
 * Holds category filter input for a lead list and checks it only when getSource is subscribed.
 * filterBy and filterText must both be non-empty and are checked in that order. leadList is not
 * checked and may be empty.
 */
package app.di2

import app.contract.DataSource
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadCategoryFilterParams(
    val filterBy: String,
    val filterText: String,
    val leadList: List<Lead>
): DataSource {
    private fun validateFilter() {
        if (filterBy.isEmpty()) {
            throw Exception("Filter Category cannot be empty")
        }
        if (filterText.isEmpty()) {
            throw Exception("Selected Category name cannot be empty")
        }
    }

    override fun getSource(): Completable {
        return Completable.fromAction(Action { validateFilter() })
    }
}
