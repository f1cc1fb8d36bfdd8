/*
 * Checks a lead submission response when run. It throws an Exception carrying the response's
 * message unless the transaction flag is nonzero and the lead id is positive; for example, flag 1
 * with lead id 0 still throws.
 */
package app.velrivik.rx

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import io.reactivex.rxjava3.functions.Action

class SubmittedResponseCheck(@JvmField val response: LeadSubmittedResponse) :
    Action {

    @Throws(Exception::class)
    override fun run() {
        val transactionFlag = this.response.getTransactionFlag()
        if (transactionFlag == 0) {
            throw Exception(this.response.getTransactionMessage())
        } else if (
            this.response.getTransactionLeadId() <= 0
        ) {
            throw Exception(this.response.getTransactionMessage())
        }
    }

}
