package app.di2

import app.contract.DataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.operators.completable.d_2

class LeadAccountIdParams(val leadAccountId: String?) : DataSource {
    private fun validateLeadAccountId() {
        // Null and empty both fail, which is what makes the later non-null assertion hold after
        // validation.
        if (leadAccountId.isNullOrEmpty()) {
            throw Exception("leadAccountId cannot be empty")
        }
    }

    override fun getSource(): Completable {
        return d_2(Action { validateLeadAccountId() }, 0)
    }
}
