package app.di2


import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

/**
 * Looks up a lead for display by its account id.
 */
class GetLeadByAccountIdUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadAccountParams): Single<*> {
        // A null leadAccountId throws NullPointerException here.
        return repository.fetchLeadForDisplay(params.leadAccountId!!)
    }
}
