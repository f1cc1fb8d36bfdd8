package app.di2

import io.reactivex.rxjava3.internal.operators.single.f_2
import l3.LeadRepository

class RegisterDeviceUseCase(private val repository: LeadRepository) {
    /**
     * Passes device guid and name straight to event registration without re-checking them.
     */
    fun execute(params: DeviceRegistrationParams): f_2 {
        val deviceGuid = params.deviceGuid
        val deviceName = params.deviceName
        return repository.registerDeviceForEvent(deviceGuid, deviceName)
    }
}
