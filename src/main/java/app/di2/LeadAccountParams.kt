/*
 * Holds the nullable lead account id for GetLeadByAccountIdUseCase; subscribing to getSource
 * errors when that id is null or "".
 */
package app.di2

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadAccountParams(
    val leadAccountId: String?
) : DataSource {
    private fun validate() {
        if (leadAccountId.isNullOrEmpty()) {
            throw Exception("leadAccountId cannot be empty")
        }
    }

    override fun getSource(): Completable =
        Completable.fromAction(Action { validate() })
}
