package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Kind 0 (the only one used, by LeadFetchChain): turns the server's licence answer into the
 * licence row of the given client, event and account.
 */
class TextClickListener(
    private val clientId: String,
    private val kind: Int,
    private val eventId: String,
    private val accountId: String
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val response = t as VelriVikLicenseResponse
        val license = VelriVikLicenseEntity()
        license.accountId = accountId
        license.eventId = eventId
        license.clientId = clientId
        license.licenseId = response.licenseId
        return license
    }
}
