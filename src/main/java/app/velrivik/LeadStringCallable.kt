/*
 * Kind 1 reads the preference whose key ends with prefSuffix; other kinds return prefSuffix, or
 * empty when null.
 */
package app.velrivik

import app.util.AppHelper
import java.util.concurrent.Callable

class LeadStringCallable(val prefSuffix: String?, val kind: Int): Callable<String> {
    override fun call(): String? {
        return when(kind) {
            1 -> AppHelper.getStringPref("gcmRegistrationId$prefSuffix")
            else -> prefSuffix ?: ""
        }
    }
}
