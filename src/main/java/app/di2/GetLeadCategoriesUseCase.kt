/*
 * Returns the repository's syncLeads Single as it is; the empty params argument is never read.
 */
package app.di2

import app.net.protocol.EmptyParams
import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class GetLeadCategoriesUseCase(private val repository: LeadRepository) {
    fun execute(params: EmptyParams): Single<*> {
        return repository.syncLeads()
    }
}
