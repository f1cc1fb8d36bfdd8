/*
 * Wraps a non-null lead id; the Completable from getSource fails with "Invalid lead id" when that
 * id is "".
 */
package app.di2

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadIdParams(
    val leadAccountId: String,
) : DataSource {
    private fun validate() {
        if (leadAccountId.isEmpty()) {
            throw Exception("Invalid lead id")
        }
    }

    override fun getSource(): Completable =
        Completable.fromAction(Action { validate() })
}
