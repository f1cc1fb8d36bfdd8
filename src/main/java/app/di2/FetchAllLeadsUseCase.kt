/*
 * Loads the menu JSON from the repository; the EmptyParams argument is never read.
 */
package app.di2

import app.net.protocol.EmptyParams

import io.reactivex.rxjava3.core.Single

import velrivik.LeadRepository

class FetchAllLeadsUseCase(private val repository: LeadRepository) {
    fun execute(params: EmptyParams): Single<*> {
        return repository.loadMenuJson()
    }
}
