/*
 * Wraps a single on/off flag; getSource completes as soon as it is subscribed, since a Boolean has
 * no invalid value.
 */
package app.di2

import app.contract.DataSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class SyncFlagParams(
    val enabled: Boolean
) : DataSource {
    // Nothing to validate
    override fun getSource(): Completable =
        Completable.fromAction(Action { })
}
