/*
 * Carries the guid and name used for device registration; getSource wraps validate in fromAction,
 * so the checks run only when the Completable is subscribed.
 */
package app.di2

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class DeviceParams(
    val deviceGuid: String,
    val deviceName: String
) : DataSource {
    /**
     * An empty value in either field throws here, and the Completable reports that as its error.
     */
    private fun validate() {
        if (deviceGuid.isEmpty()) {
            throw Exception("Invalid device Guid")
        }
        if (deviceName.isEmpty()) {
            throw Exception("Invalid device Guid")
        }
    }

    override fun getSource(): Completable =
        Completable.fromAction(Action { validate() })
}
