/*
 * Sends the lead id and action tags from LeadActionTagsParams to submitLeadTags, in that order.
 */
package app.di2

import io.reactivex.rxjava3.core.Single

import velrivik.LeadRepository

class UpdateLeadActionTagsUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadActionTagsParams): Single<*> {
        return repository.submitLeadTags(params.leadAccountId, params.actionTags)
    }
}
