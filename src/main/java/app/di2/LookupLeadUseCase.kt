package app.di2

import io.reactivex.rxjava3.internal.operators.single.i_2

import repository.LeadRepository

/**
 * Passes the lead from params to markLeadUnsynced.
 */
class LookupLeadUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadNameValidation): i_2 {
        return repository.markLeadUnsynced(params.lead)
    }
}
