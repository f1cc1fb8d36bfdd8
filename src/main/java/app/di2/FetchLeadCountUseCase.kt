package app.di2

import a0.EmptyParams
import io.reactivex.rxjava3.internal.operators.single.e
import l3.LeadRepository

/**
 * Passes through the repository's scanMode value as is; params are ignored.
 */
class FetchLeadCountUseCase(private val repository: LeadRepository) {
    fun execute(params: EmptyParams): e {
        return repository.scanMode
    }
}
