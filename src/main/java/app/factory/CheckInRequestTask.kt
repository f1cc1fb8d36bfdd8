/*
 * Wraps one of two blocking calls in a Callable chosen by kind: 0 finds an app user, and any other
 * value posts a check-in through the scanner activity.
 */
package app.factory

import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity

import java.io.IOException
import java.io.Serializable
import java.sql.SQLException
import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

class CheckInRequestTask(
    @JvmField val target: Any?,
    @JvmField val firstValue: String?,
    @JvmField val secondValue: String?,
    @JvmField val extra: Serializable?,
    @JvmField val kind: Int
) : Callable<Any?> {

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, SQLException::class)
    override fun call(): Any? {
        return when (kind) {
            // Both kinds need firstValue and secondValue to be non-null, and kind 0 also needs
            // extra to be a String.
            0 -> AppUserRepository.findAppUser(target as AppUserRepository, firstValue!!, secondValue!!, extra as String)
            else -> CheckInScannerActivity.postCheckIn(target as CheckInScannerActivity, firstValue!!, secondValue!!, extra as Ref.ObjectRef<String>)
        }
    }

}
