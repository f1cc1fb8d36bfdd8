/*
 * Chains a lead account's answer, note and tag requests in RxJava. As a SingleTransformer, kind
 * picks flatMap or onErrorResumeNext and builds a second instance of this same class with a
 * function kind. That instance, called as a Function, forwards the item or error to a
 * LeadRepository method along with the repository, account id and content. Transformer kinds and
 * function kinds are separate numberings, so transformer kind 0 runs function kind 3. Each
 * forwarded result is cast to a SingleSource, so every repository method reached this way must
 * return one.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import velrivik.LeadRepository

/** Response and error steps for a lead account's answers, notes, action tag and tags. */
class LeadAnswerStep(
    private val repository: LeadRepository,
    private val leadAccountId: String,
    private val content: String,
    private val kind: Int
) : SingleTransformer<Any, Any>, Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<Any>): SingleSource<Any> {
        // Mapping used: 0 to 3 (notes response), 1 to 0 (notes errors), 2 to 6 (action tags
        // response), 3 to 4 (tags errors), 4 to 5 (questions response), and any other kind to 7,
        // which falls to the questions-errors branch.
        return when (kind) {
            // flatMap pairs with function kinds reading a ResponseBody or a list; onErrorResumeNext
            // pairs with kinds reading a Throwable.
            0 -> upstream.flatMap(LeadAnswerStep(repository, leadAccountId, content, 3) as Function<Any, SingleSource<Any>>)
            1 -> upstream.onErrorResumeNext(LeadAnswerStep(repository, leadAccountId, content, 0) as Function<Throwable, SingleSource<Any>>)
            2 -> upstream.flatMap(LeadAnswerStep(repository, leadAccountId, content, 6) as Function<Any, SingleSource<Any>>)
            3 -> upstream.onErrorResumeNext(LeadAnswerStep(repository, leadAccountId, content, 4) as Function<Throwable, SingleSource<Any>>)
            4 -> upstream.flatMap(LeadAnswerStep(repository, leadAccountId, content, 5) as Function<Any, SingleSource<Any>>)
            else -> upstream.onErrorResumeNext(LeadAnswerStep(repository, leadAccountId, content, 7) as Function<Throwable, SingleSource<Any>>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(data: Any): Any {
        return when (kind) {
            0 -> LeadRepository.handleLeadNotesExceptions(repository, leadAccountId, content, data as Throwable)
            1 -> LeadRepository.saveLeadsAndFetchSections(repository, leadAccountId, content, data as List<Nothing>)
            2 -> LeadRepository.fetchLeadsOnNoInternet(repository, leadAccountId, content, data as Throwable)
            3 -> LeadRepository.handleNotesResponse(repository, leadAccountId, content, data as ResponseBody)
            4 -> LeadRepository.handleLeadTagsExceptions(repository, leadAccountId, content, data as Throwable)
            5 -> LeadRepository.handleQuestionsResponse(repository, leadAccountId, content, data as ResponseBody)
            6 -> LeadRepository.handleActionTagsResponse(repository, leadAccountId, content, data as ResponseBody)
            else -> LeadRepository.handleLeadQuestionsExceptions(repository, leadAccountId, content, data as Throwable)
        }
    }
}
