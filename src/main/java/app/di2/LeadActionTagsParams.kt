/*
 * Pairs a lead id with its action tags; the check run on subscribe rejects only an empty id, so
 * empty tags pass.
 */
package app.di2

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadActionTagsParams(
    val leadAccountId: String,
    val actionTags: String
) : DataSource {
    private fun validate() {
        if (leadAccountId.isEmpty()) {
            throw Exception("Invalid lead id")
        }
    }

    override fun getSource(): Completable =
        Completable.fromAction(Action { validate() })
}
