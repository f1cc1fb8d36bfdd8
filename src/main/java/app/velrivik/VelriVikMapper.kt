/*
 * Acts both as an Rx SingleTransformer and as a Function, with type choosing the behaviour in each
 * role. As a transformer, it chains new instances of itself, built with other type codes, onto the
 * Single. As a function, it casts the input and passes it to one LeadRepository method. Because
 * the same type number means different things in the two roles, the transformer's type 2 and the
 * function's type 2 do different work.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.VelriVikLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import com.google.android.exoplayer2.s_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function
import velrivik.LeadRepository

// type selects which repository step this instance performs
class VelriVikMapper(val repository: LeadRepository, val type: Int) : Function<Any, Any>, SingleTransformer<Any, Any> {
    /**
     * The casts are unchecked: when flatMap receives a repository result that is not a
     * SingleSource, it throws ClassCastException at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Single<Any>): SingleSource<Any> = when (type) {
        // Type 1 applies saveLicenseEntity (function 3) and then persistLicense (function 2, not
        // transformer 2) to that result.
        1 -> t.flatMap(VelriVikMapper(repository, 3) as Function<Any, SingleSource<Any>>).flatMap(VelriVikMapper(repository, 2) as Function<Any, SingleSource<Any>>)
        // Type 2 runs saveLeadLocally (step 4), then logs its success or failure.
        2 -> t.flatMap(VelriVikMapper(repository, 4) as Function<Any, SingleSource<Any>>).doOnSuccess(s_2(29)).doOnError(LeadActionHandler(0))
        // Type 0 runs saveLeadEntity on each value, then logs its success or failure.
        0 -> t.flatMap(VelriVikMapper(repository, 0) as Function<Any, SingleSource<Any>>).doOnSuccess(s_2(7)).doOnError(s_2(8))
        else -> t.map(VelriVikMapper(repository, 7))
    }

    /**
     * Casts the input to the type that the chosen repository method expects; a mismatched input
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any = when (type) {
        2 -> repository.persistLicense(input as VelriVikLicenseEntity)
        3 -> repository.saveLicenseEntity(input as VelriVikLicenseEntity)
        0 -> repository.saveLeadEntity(input as LeadEntity)
        // A null, empty or non-positive id, such as "0", triggers a fetch; an id such as "42"
        // passes on as Single.just("42"). A non-numeric id makes parseInt throw
        // NumberFormatException.
        5 -> {
            val licenseId = input as String?
            if (licenseId.isNullOrEmpty() || Integer.parseInt(licenseId) <= 0) {
                repository.fetchLicense().flatMap(LeadActionHandler(10) as Function<Any, SingleSource<Any>>)
            } else Single.just(licenseId)
        }
        1 -> repository.buildLeadCategories(input as List<*>)
        4 -> repository.saveLeadLocally(input as LeadEntity)
        6 -> repository.handleSubmittedResponse(input as LeadSubmittedResponse)
        else -> repository.mapLicenseResponse(input as VelriVikLicenseResponse)
    }
}
