/*
 * Handles a scanned lead's submit result and the rating request that follows it. As a transformer,
 * kinds 0 and 1 recover from errors and other kinds flatMap a ResponseBody, each by building an
 * instance with the next function kind, which forwards to a LeadRepository method. Function kind
 * 0, made by the first public constructor, reads a LeadSubmittedResponse and is not built by any
 * transformer branch here.
 */
package app.velrivik

import com.velnevio.mydefaultpname.architecture.data.entity.remote.velrivik.LeadSubmittedResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import velrivik.LeadRepository

/** Lead submit and rating steps; [kind] selects which step this instance performs. */
class LeadSubmitStep private constructor(
    private val kind: Int,
    private val repository: LeadRepository,
    private val leadID: Int,
    private val clientId: String
) : SingleTransformer<Any, Any>, Function<Any, Any> {

    /**
     * The three public constructors differ only in parameter order; the first fixes kind 0, and
     * the other two take kind as their last argument.
     */
    constructor(leadID: Int, repository: LeadRepository, clientId: String) :
        this(0, repository, leadID, clientId)

    constructor(repository: LeadRepository, leadID: Int, clientId: String, kind: Int) :
        this(kind, repository, leadID, clientId)

    constructor(repository: LeadRepository, clientId: String, leadID: Int, kind: Int) :
        this(kind, repository, leadID, clientId)

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        // Transformer kind 0 yields function kind 1, kind 1 yields 2, and any other kind yields 3.
        return when (kind) {
            // onErrorResumeNext for the exception steps, flatMap for the rating response step.
            0 -> upstream.onErrorResumeNext(LeadSubmitStep(repository, leadID, clientId, 1) as Function<Throwable, SingleSource<Any>>)
            1 -> upstream.onErrorResumeNext(LeadSubmitStep(repository, clientId, leadID, 2) as Function<Throwable, SingleSource<Any>>)
            else -> upstream.flatMap(LeadSubmitStep(repository, clientId, leadID, 3) as Function<Any, SingleSource<Any>>)
        }
    }

    override fun apply(data: Any): Any {
        return when (kind) {
            0 -> LeadRepository.handleScannedLeadSubmitted(repository, leadID, clientId, data as LeadSubmittedResponse)
            1 -> LeadRepository.handleScannedLeadExceptions(leadID, repository, clientId, data as Throwable)
            2 -> LeadRepository.handleRatingExceptions(leadID, repository, clientId, data as Throwable)
            else -> LeadRepository.handleRatingResponse(repository, clientId, leadID, data as ResponseBody)
        }
    }
}
