/*
 * Sends the lead held by LeadNameParams to sendVelriVikProfile and returns the repository's
 * Single.
 */
package app.di2

import io.reactivex.rxjava3.core.Single

import velrivik.LeadRepository

class SaveLeadUseCase(private val repository: LeadRepository) {
    fun execute(params: LeadNameParams): Single<*> {
        return repository.sendVelriVikProfile(params.lead)
    }
}
