/*
 * Wraps a nullable lead account id; its Completable errors for null or "", while a whitespace-only
 * id passes the check.
 */
package app.di2

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class GetLeadParams(
    val leadAccountId: String?
) : DataSource {
    private fun validate() {
        if (leadAccountId.isNullOrEmpty()) {
            throw Exception("Get Lead parameters cannot be empty")
        }
    }

    override fun getSource(): Completable =
        Completable.fromAction(Action { validate() })
}
