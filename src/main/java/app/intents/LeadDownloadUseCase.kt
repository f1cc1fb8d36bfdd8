package app.intents

import app.net.protocol.EmptyParams
import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

/**
 * Downloads the leads of the signed-in exhibitor staff member and stores them on the device (the
 * stored leads are kept when the device is offline).
 */
class LeadDownloadUseCase(private val repository: LeadRepository) {
    fun execute(params: EmptyParams): Single<*> {
        return repository.syncLeads()
    }
}
