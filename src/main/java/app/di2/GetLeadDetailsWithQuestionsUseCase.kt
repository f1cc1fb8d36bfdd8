/*
 * Loads a stored lead by account id, runs a TaskCallable, and merges both results into one Single
 * through LeadQuestionsZipper.
 */
package app.di2

import app.velrivik.rx.LeadQuestionsZipper
import app.ui.TaskCallable
import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class GetLeadDetailsWithQuestionsUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadIdParams): Single<*> {
        val leadAccountId = params.leadAccountId
        val leadLocalResponse = repository.fetchLeadLocal(leadAccountId)
        // fromCallable waits for subscription before making the call, and zip fails if either
        // source fails.
        val leadQuestionsResponse = Single.fromCallable(TaskCallable(2))

        return Single.zip(leadLocalResponse, leadQuestionsResponse, LeadQuestionsZipper(1))
    }
}
