/*
 * Carries a rating for a lead; the check run on subscribe accepts zero and up and tests the rating
 * first, so -1 with an empty id reports "Invalid ratings".
 */
package app.di2

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class RateLeadParams(
    val leadAccountId: String,
    val ratings: Int
) : DataSource {
    private fun validate() {
        if (ratings < 0) {
            throw Exception("Invalid ratings")
        }
        if (leadAccountId.isEmpty()) {
            throw Exception("Invalid lead id")
        }
    }

    override fun getSource(): Completable =
        Completable.fromAction(Action { validate() })
}
