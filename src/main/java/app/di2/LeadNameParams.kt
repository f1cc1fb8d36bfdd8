/*
 * Wraps a lead for saving and requires both fn and ln; they are checked in that order, so a lead
 * missing both fails with "Enter First Name".
 */
package app.di2

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadNameParams(val lead: Lead) : DataSource {
    private fun validate() {
        if (lead.fn.isNullOrEmpty()) {
            throw Exception("Enter First Name")
        }
        if (lead.ln.isNullOrEmpty()) {
            throw Exception("Enter Last Name")
        }
    }

    override fun getSource(): Completable =
        Completable.fromAction(Action { validate() })
}
