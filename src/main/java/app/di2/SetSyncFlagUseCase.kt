package app.di2

import io.reactivex.rxjava3.internal.operators.single.e

import repository.LeadRepository

/**
 * Passes the enabled flag straight to setScanMode.
 */
class SetSyncFlagUseCase(private val repository: LeadRepository) {
    fun execute(params: SyncFlagParams): e {
        return repository.setScanMode(params.enabled)
    }
}
