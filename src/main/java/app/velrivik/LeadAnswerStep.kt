package app.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.f_2
import okhttp3.x0_2

/** Response and error steps for a lead account's answers, notes, action tag and tags. */
class LeadAnswerStep(
    private val repository: LeadRepository,
    private val leadAccountId: String,
    private val content: String,
    private val kind: Int
) : SingleTransformer<Any, Any>, Function<Any, Any> {

    /**
     * Transformer kinds map to function kinds: 0 to 3, 1 to 0, 2 to 6, 3 to 4, 4 to 5, others to
     * 7.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        return when (kind) {
            // Wraps passing 0 to f_2 pair with function kinds reading x0_2 or a list; wraps
            // passing 2 pair with kinds reading a Throwable.
            0 -> f_2(upstream, LeadAnswerStep(repository, leadAccountId, content, 3), 0)
            1 -> f_2(upstream, LeadAnswerStep(repository, leadAccountId, content, 0), 2)
            2 -> f_2(upstream, LeadAnswerStep(repository, leadAccountId, content, 6), 0)
            3 -> f_2(upstream, LeadAnswerStep(repository, leadAccountId, content, 4), 2)
            4 -> f_2(upstream, LeadAnswerStep(repository, leadAccountId, content, 5), 0)
            else -> f_2(upstream, LeadAnswerStep(repository, leadAccountId, content, 7), 2)
        }
    }

    /**
     * The list cast is unchecked, so a wrong element type only fails later where elements are
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(data: Any): Any {
        return when (kind) {
            0 -> LeadRepository.fetchLeadsOnNoInternet(repository, leadAccountId, content, data as Throwable)
            // Kind 1 is only reached by calling apply directly, since no transformer kind wraps
            // with it.
            1 -> LeadRepository.handleQuestionsResponse(repository, leadAccountId, content, data as List<Nothing>)
            2 -> LeadRepository.saveLeadsAndFetchSections(repository, leadAccountId, content, data as Throwable)
            3 -> LeadRepository.handleNotesResponse(repository, leadAccountId, content, data as x0_2)
            4 -> LeadRepository.handleActionTagsResponse(repository, leadAccountId, content, data as Throwable)
            5 -> LeadRepository.handleLeadNotesExceptions(repository, leadAccountId, content, data as x0_2)
            6 -> LeadRepository.handleLeadTagsExceptions(repository, leadAccountId, content, data as x0_2)
            else -> LeadRepository.handleLeadQuestionsExceptions(repository, leadAccountId, content, data as Throwable)
        }
    }
}
