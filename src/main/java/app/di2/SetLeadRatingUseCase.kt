/*
 * submitLeadRatings takes the rating first and the lead id second, the reverse of the
 * RateLeadParams field order.
 */
package app.di2

import io.reactivex.rxjava3.core.Single

import velrivik.LeadRepository

class SetLeadRatingUseCase(private val repository: LeadRepository) {
    fun execute(params: RateLeadParams): Single<*> {
        return repository.submitLeadRatings(params.ratings, params.leadAccountId)
    }
}
