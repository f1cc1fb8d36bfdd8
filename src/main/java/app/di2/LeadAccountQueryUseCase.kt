/*
 * Fetches a lead with pronouns by account id.
 */
package app.di2

import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class LeadAccountQueryUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadAccountIdParams): Single<*> {
        val leadAccountId = params.leadAccountId
        // The !! throws when the id is null, so the LeadAccountIdParams check must run first.
        return repository.fetchLeadWithPronouns(leadAccountId!!)
    }
}
