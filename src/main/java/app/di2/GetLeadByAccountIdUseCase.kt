package app.di2

import io.reactivex.rxjava3.internal.operators.single.f_2

import repository.LeadRepository

/**
 * Looks up a lead for display by its account id.
 */
class GetLeadByAccountIdUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadAccountParams): f_2 {
        // A null leadAccountId throws NullPointerException here.
        return repository.fetchLeadForDisplay(params.leadAccountId!!)
    }
}
