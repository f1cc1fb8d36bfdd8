/*
 * Registers a device for an event by passing the guid and name from DeviceRegistrationParams to
 * the repository as they are.
 */
package app.di2

import io.reactivex.rxjava3.core.Single
import velrivik.LeadRepository

class RegisterDeviceUseCase(private val repository: LeadRepository) {
    fun execute(params: DeviceRegistrationParams): Single<*> {
        val deviceGuid = params.deviceGuid
        val deviceName = params.deviceName
        return repository.registerDeviceForEvent(deviceGuid, deviceName)
    }
}
