package app.di2

import io.reactivex.rxjava3.internal.operators.single.f_2

import repository.LeadRepository

/**
 * Fetches lead data for the account id in GetLeadParams.
 */
class GetLeadUseCase(private val repository: LeadRepository) {
    fun execute(params: GetLeadParams): f_2 {
        // A null leadAccountId throws NullPointerException here.
        return repository.fetchLeadData(params.leadAccountId!!)
    }
}
