/*
 * Submits answers for a lead by passing the account id and answer JSON from the params to
 * submitLeadQuestions as they are.
 */
package app.di2

import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class UpdateLeadStatusUseCase(private val repository: LeadRepository) {
    fun execute(params: SubmitLeadAnswersParams): Single<*> {
        val leadAccountId = params.leadAccountId
        val answerJson = params.answerJson
        return repository.submitLeadQuestions(leadAccountId, answerJson)
    }
}
