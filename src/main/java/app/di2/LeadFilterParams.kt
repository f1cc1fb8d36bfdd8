/*
 * Holds filter input for a lead list. The Completable from getSource requires only a non-empty
 * filterBy, so an empty filterText or leadList passes, unlike in LeadCategoryFilterParams.
 */
package app.di2

import app.contract.DataSource
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadFilterParams(
    val filterBy: String,
    val filterText: String,
    val leadList: List<Lead>
) : DataSource {
    private fun validateFilter() {
        if (filterBy.isEmpty()) {
            throw Exception("Filter Category cannot be empty")
        }
    }

    override fun getSource(): Completable {
        return Completable.fromAction(Action { validateFilter() })
    }
}
