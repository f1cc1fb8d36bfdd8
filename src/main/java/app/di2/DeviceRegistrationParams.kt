/*
 * Checks device registration input on demand: getSource wraps the check in a Completable, so
 * nothing runs until it is subscribed, and then an empty guid or name ends it with an error.
 */
package app.di2

import app.contract.DataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class DeviceRegistrationParams(
    val deviceGuid: String,
    val deviceName: String
): DataSource {
    private fun validateDevice() {
        if (deviceGuid.isEmpty()) {
            throw Exception("Invalid device Guid")
        }
        if (deviceName.isEmpty()) {
            throw Exception("Invalid device Guid")
        }
    }

    override fun getSource(): Completable {
        return Completable.fromAction(Action { validateDevice() })
    }
}
