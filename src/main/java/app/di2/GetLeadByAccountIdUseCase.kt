package app.di2


import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

/**
 * Looks up a lead for display by its account id.
 */
class GetLeadByAccountIdUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadAccountParams): Single<*> {
        // A null leadAccountId throws NullPointerException here. The actions screen shows the
        // lead's tags (comma-separated ids, "" when it has none), not the lead itself.
        return repository.fetchLeadForDisplay(params.leadAccountId!!).map { it.tags ?: "" }
    }
}
