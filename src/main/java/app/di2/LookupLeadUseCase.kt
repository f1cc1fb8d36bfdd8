/*
 * Passes the lead from a LeadNameValidation to markLeadUnsynced and returns that repository Single
 * unchanged.
 */
package app.di2


import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class LookupLeadUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadNameValidation): Single<*> {
        return repository.markLeadUnsynced(params.lead)
    }
}
