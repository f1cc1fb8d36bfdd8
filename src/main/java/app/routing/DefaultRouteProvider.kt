/*
 * Gives every call the shared no-op EventListener.NONE, so call events go unobserved.
 */
package app.routing

import okhttp3.Call
import okhttp3.EventListener

internal class DefaultRouteProvider : EventListener.Factory {

    private val fallbackRoute: EventListener = EventListener.NONE

    override fun create(call: Call): EventListener = fallbackRoute
}
