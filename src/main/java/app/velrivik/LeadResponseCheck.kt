package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import io.reactivex.rxjava3.functions.Action

/** Fails with the response message when the submitted lead was not accepted. */
class LeadResponseCheck(private val response: LeadSubmittedResponse) : Action {

    override fun run() {
        response.apply {
            // A zero flag or a lead id of zero or below both count as rejected, for example flag 1
            // with id 0 still throws.
            if (transactionFlag == 0 || transactionLeadId <= 0) {
                throw Exception(transactionMessage)
            }
        }
    }
}
