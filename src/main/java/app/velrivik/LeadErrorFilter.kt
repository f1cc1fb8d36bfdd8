/*
 * Sorts out stream errors inside a Callable: NoInternetException and NoLeadIdException yield a
 * Boolean, while any other error is logged and rethrown so it reaches the subscriber.
 */
package app.velrivik

import app.log.Logger
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoInternetException
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException
import java.util.concurrent.Callable

class LeadErrorFilter(val kind: Int, val error: Throwable): Callable<Any> {

    override fun call(): Boolean {
        return when( kind) {
            // Kind 2 answers false for the expected errors; every other kind answers true.
            2 -> {
                if ((error is NoInternetException) || (error is NoLeadIdException)) {
                    false
                } else {
                    Logger.logDebug("Throwing exception display message in the Activity")
                    throw error
                }
            }
            else -> {
                if ((error is NoInternetException) || (error is NoLeadIdException)) {
                    true
                } else {
                    Logger.logDebug("Throwing exception display message in the Activity")
                    throw error
                }
            }
        }
    }
}
