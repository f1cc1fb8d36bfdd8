/*
 * Stores SyncFlagParams.enabled through the repository's saveScanMode and returns its Single.
 */
package app.di2


import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class SetSyncFlagUseCase(private val repository: LeadRepository) {
    fun execute(params: SyncFlagParams): Single<*> {
        return repository.saveScanMode(params.enabled)
    }
}
