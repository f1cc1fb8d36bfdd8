package app.di2

import a0.EmptyParams
import io.reactivex.rxjava3.internal.operators.single.f_2
import l3.LeadRepository

class GetLeadCategoriesUseCase(private val repository: LeadRepository) {
    /**
     * Returns the repository's lead sync result; params are ignored.
     */
    fun execute(params: EmptyParams): f_2 {
        return repository.syncLeads()
    }
}
