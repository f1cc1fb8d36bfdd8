/*
 * Carries a lead id and its answer JSON; subscribing to getSource fails if either is "", checking
 * the id first, and the JSON is never parsed.
 */
package app.di2

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class SubmitLeadAnswersParams(
    val leadAccountId: String,
    val answerJson: String
) : DataSource {
    private fun validate() {
        if (leadAccountId.isEmpty()) {
            throw Exception("Invalid lead id")
        }
        if (answerJson.isEmpty()) {
            throw Exception("answerJson can not be empty")
        }
    }

    override fun getSource(): Completable =
        Completable.fromAction(Action { validate() })
}
