/*
 * Sends the guid and name from DeviceParams to verifyDevice; nothing here runs the DeviceParams
 * checks.
 */
package app.di2

import io.reactivex.rxjava3.core.Single

import velrivik.LeadRepository

class RegisterDeviceUseCase2(private val repository: LeadRepository) {
    fun execute(params: DeviceParams): Single<*> {
        return repository.verifyDevice(params.deviceGuid, params.deviceName)
    }
}
