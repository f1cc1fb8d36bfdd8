/*
 * Submits one lead scan by passing all ten LeadScanParams fields to the repository in their
 * declared order.
 */
package app.di2

import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository
import appusers.AppUsersRepository

class SaveLeadDetailsUseCase(
    private val repository: LeadRepository,
    appUsersRepository: AppUsersRepository
) {
    /**
     * Nothing is checked here; the checks live in params.getSource, which this method does not
     * call.
     */
    fun execute(params: LeadScanParams): Single<*> {
        return repository.submitLeadScan(
            params.eventId,
            params.exhibitorId,
            params.accountId,
            params.staffId,
            params.deviceGuid,
            params.deviceName,
            params.leadAccountId,
            params.licenseId,
            params.leadGuid,
            params.leadDateScanned
        )
    }
}
