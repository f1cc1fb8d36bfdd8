package app.routing

import okhttp3.e
import okhttp3.t_2
import okhttp3.u_2

internal class DefaultRouteProvider : u_2 {

    private val fallbackRoute: t_2 = t_2.d

    /**
     * Every request gets the same route, whatever it asks for.
     */
    override fun a(request: e): t_2 = fallbackRoute
}
