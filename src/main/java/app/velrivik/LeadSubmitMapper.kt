/*
 * Copies the server-assigned leadId from a submit response into the held entity as a string and
 * returns that same entity; any kind other than 0 also marks it synced.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import io.reactivex.rxjava3.functions.Function

class LeadSubmitMapper(val kind: Int, val leadEntity: LeadEntity): Function<Any, Any> {
    override  fun apply(t: Any): Any {
        with(t as LeadSubmittedResponse) {
            leadEntity.id = leadId.toString()
            if (kind != 0) {
                leadEntity.isSync = true
            }
        }

        return leadEntity
    }
}
