package app.di2

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.operators.completable.d_2

/**
 * Only the lead id is checked. actionTags may be an empty string.
 */
class LeadActionTagsParams(
    val leadAccountId: String,
    val actionTags: String
) : DataSource {
    private fun validate() {
        if (leadAccountId.isEmpty()) {
            throw Exception("Invalid lead id")
        }
    }

    override val source: Completable
        get() = d_2(Action { validate() }, 0)
}
