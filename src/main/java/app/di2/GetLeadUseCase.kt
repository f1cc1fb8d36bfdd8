/*
 * Fetches lead data by id; a null id throws NullPointerException before any Single exists.
 */
package app.di2


import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class GetLeadUseCase(private val repository: LeadRepository) {
    fun execute(params: GetLeadParams): Single<*> {
        return repository.fetchLeadData(params.leadAccountId!!)
    }
}
