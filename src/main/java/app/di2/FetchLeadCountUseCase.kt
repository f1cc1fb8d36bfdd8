/*
 * Returns the repository's getScanMode Single as it is; the empty params argument is never read.
 */
package app.di2

import app.net.protocol.EmptyParams
import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class FetchLeadCountUseCase(private val repository: LeadRepository) {
    fun execute(params: EmptyParams): Single<*> {
        return repository.getScanMode()
    }
}
