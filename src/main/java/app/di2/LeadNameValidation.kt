/*
 * Checks a lead's first and last names when the Completable from getSource is subscribed; a null
 * or empty name fails.
 */
package app.di2

import app.contract.DataSource
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadNameValidation(val lead: Lead) : DataSource {
    private fun validateNames() {
        // fn is checked before ln, so a lead missing both reports "Enter First Name".
        if (lead.fn.isNullOrEmpty()) {
            throw Exception("Enter First Name")
        }
        if (lead.ln.isNullOrEmpty()) {
            throw Exception("Enter Last Name")
        }
    }

    override fun getSource(): Completable {
        return Completable.fromAction(Action { validateNames() })
    }
}
