package preferences

import app.ui.TaskCallable
import app.util.AppHelper
import com.velnevio.mydefaultpname.EventScribeApplication
import io.reactivex.rxjava3.core.Single

/**
 * The lead screens' values kept in the user preferences ("CurrentUser"): the scanner mode
 * (continuous scanning on or off) and the account logged in to an event.
 */
class SharedPreferenceDataSource {

    /**
     * False while the mode has never been set.
     */
    fun getVelriVikScannerMode(): Single<Boolean> {
        return Single.fromCallable(TaskCallable(3)).map { it as Boolean }
    }

    /**
     * Stores the mode and emits the stored value.
     */
    fun setVelriVikScannerMode(scanMode: Boolean): Single<Boolean> {
        return Single.fromCallable {
            AppHelper.getUserPrefs().edit().putBoolean(SCAN_MODE_KEY, scanMode).apply()
            scanMode
        }
    }

    /**
     * The account id of the user logged in to [eventId], or an empty string when the current
     * account belongs to another event or nobody is logged in.
     */
    fun getLoggedInUserId(eventId: String): Single<String> {
        return Single.fromCallable {
            val details = EventScribeApplication.getAccountDetails()
            if (details != null && eventId == details.appEventID) details.accountID ?: "" else ""
        }
    }

    companion object {
        private const val SCAN_MODE_KEY = "velriVikScanMode"
    }
}
