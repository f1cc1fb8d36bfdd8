/*
 * Checks a lead account id when the Completable from getSource is subscribed; a null id and an
 * empty id both end it with an error.
 */
package app.di2

import app.contract.DataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadAccountIdParams(val leadAccountId: String?) : DataSource {
    private fun validateLeadAccountId() {
        if (leadAccountId.isNullOrEmpty()) {
            throw Exception("leadAccountId cannot be empty")
        }
    }

    override fun getSource(): Completable {
        return Completable.fromAction(Action { validateLeadAccountId() })
    }
}
