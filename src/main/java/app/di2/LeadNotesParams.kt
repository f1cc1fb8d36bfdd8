/*
 * Carries a lead id and notes; getSource checks only that the id is non-empty, so empty notes
 * pass.
 */
package app.di2

import app.contract.DataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadNotesParams(
    val leadAccountId: String,
    val notes: String
): DataSource {
    private fun validateLeadId() {
        if (leadAccountId.isEmpty())
            throw Exception("Invalid lead id")
    }

    override fun getSource(): Completable {
        return Completable.fromAction(Action { validateLeadId() })
    }
}
