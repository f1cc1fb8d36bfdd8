/*
 * Returns the repository's fetchLicense Single as it is; the empty params argument is never read.
 */
package app.di2

import app.net.protocol.EmptyParams
import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class FetchLeadSummaryUseCase(private val repository: LeadRepository) {
    fun execute(params: EmptyParams): Single<*> {
        return repository.fetchLicense()
    }
}
