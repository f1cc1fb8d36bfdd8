/*
 * Carries the lead id for GetLeadConfigUseCase; the id is non-null, so the check run on subscribe
 * only has to reject "".
 */
package app.di2

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadIdentifierParams(val leadAccountId: String) : DataSource {
    private fun validate() {
        if (leadAccountId.isEmpty()) {
            throw Exception("leadAccountId cannot be empty")
        }
    }

    override fun getSource(): Completable =
        Completable.fromAction(Action { validate() })
}
