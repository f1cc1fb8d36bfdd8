/*
 * Picks one behaviour per RxJava role from its integer kind. As a Predicate it keeps leads with
 * both fulln2 and ln filled. As a Function it turns entities, lists or licence data into streams
 * or single values. As a Consumer it logs a progress message or fails on a bad licence response.
 * The same instance fits filter, map or subscribe, but only the branch for the role in use runs,
 * so kind must match the call site.
 */
package app.velrivik

import app.velrivik.data.LicenseData
import app.log.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.ArrayList

class LeadActionHandler(val kind: Int) : Consumer<Any>, Function<Any, Any>, Predicate<Any> {

    /**
     * Casts to Lead whatever the kind, so other input throws ClassCastException; both fields must
     * be non-null and non-empty to pass.
     */
    override fun test(t: Any): Boolean {
        with(t as Lead) {
            return fulln2.isNullOrEmpty().not() && ln.isNullOrEmpty().not()
        }
    }

    override fun apply(t: Any): Any {
        return when (kind) {
            // Kind 3 streams transformed entities, kind 17 streams the entities unchanged, and
            // unlisted kinds stream a list already typed as Lead.
            3 -> Observable.fromIterable((t as List<LeadEntity>).map { it.transform() })
            1 -> (t as LeadEntity).transform()
            // The !! throws NullPointerException when the entity has no id yet.
            8 -> (t as LeadEntity).id!!
            10 -> Single.just((t as LicenseData).licenseId.toString())
            11 -> (t as LeadEntity).apply { isSync = false }
            14 -> {
                // Mutates the given list in place, for example [Canada, Mexico, United States]
                // becomes [Country, United States, Canada, Mexico]; remove drops only the first
                // copy, and an existing "Country" entry is not removed, so it would then appear
                // twice.
                var tempTl = t as ArrayList<String>
                tempTl.remove("United States")
                tempTl.add(0, "United States")

                tempTl.remove("Canada")
                tempTl.add(1, "Canada")
                tempTl.add(0, "Country")
                tempTl
            }
            17 -> Observable.fromIterable(t as List<LeadEntity>)
            else -> {
                Observable.fromIterable(t as List<Lead>)
            }
        }
    }

    override fun accept(t: Any) {
        when (kind) {
            0 -> Logger.logDebug("failed updating lead")
            2 -> {
                val response = t as VelriVikLicenseResponse
                // A status of 0 or a licenseId of 0 or below fails the stream, with the response's
                // error text as the message.
                if (response.status == 0 || response.licenseId <= 0) {
                    throw Exception(response.error)
                }
            }
            4 -> Logger.logDebug("Success Fetching App User from accountId")
            5 -> Logger.logDebug("Failed Fetching App User from accountId")
            6 -> Logger.logDebug("Success Fetching License Id")
            7 -> Logger.logDebug("Failed to Fetch License Id")
            12 -> Logger.logDebug("mapping isSync = false")
            15 -> Logger.logDebug("Fetching leads for syncing Lead Notes ")
            16 -> Logger.logDebug("Failed to fetch lead Notes ")
            18 -> Logger.logDebug("Sending Lead Notes to server")
            19 -> Logger.logDebug("Successfully Lead Notes sent to server")
            20, 21 -> Logger.logDebug("Failed to send Lead Notes to server")
            22 -> Logger.logDebug("Fetching leads for syncing Lead Profile ")
            23 -> Logger.logDebug("Failed to fetch lead Profile ")
            25 -> Logger.logDebug("Sending Lead Profile to server")
            26, 28 -> Logger.logDebug("Failed to send Lead Profile to server")
            27 -> Logger.logDebug("Successfully Lead Profile sent to server")
            else -> {
                Logger.logDebug("Fetching leads for syncing Lead Questions ")
            }
        }
    }
}
