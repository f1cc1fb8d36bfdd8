/*
 * Attaches lead handling to a Single: kind 0 resumes from an error by passing the Throwable to
 * LeadRepository.handleLeadException, and any other kind flatMaps the emitted Boolean into
 * LeadRepository.handleLeadResult; both calls also receive the lead and the repository.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function
import velrivik.LeadRepository

/** Handles the error (kind 0) or boolean result (other kinds) of a lead operation. */
class LeadDeleteStep(
    private val kind: Int,
    private val repository: LeadRepository,
    private val lead: Lead
) : SingleTransformer<Any, Any>, Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return when (kind) {
            0 -> upstream.onErrorResumeNext(LeadDeleteStep(0, repository, lead) as Function<Throwable, SingleSource<Any>>)
            else -> upstream.flatMap(LeadDeleteStep(1, repository, lead) as Function<Any, SingleSource<Any>>)
        }
    }

    /**
     * Kind 1 casts the item to Boolean, so a non-zero transformer kind needs an upstream that
     * emits a Boolean, and the value returned here is used by flatMap as a SingleSource.
     */
    override fun apply(data: Any): Any {
        return when (kind) {
            0 -> LeadRepository.handleLeadException(lead, repository, data as Throwable)
            else -> LeadRepository.handleLeadResult(lead, repository, data as Boolean)
        }
    }
}
