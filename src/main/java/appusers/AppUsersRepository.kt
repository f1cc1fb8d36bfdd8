package appusers

import com.velnevio.mydefaultpname.appusers.AppUser
import io.reactivex.rxjava3.core.Single
import userstore.AppUsersLocalDataSource

/**
 * App users for the lead screens, read from the device's store.
 */
class AppUsersRepository(private val localDS: AppUsersLocalDataSource) {

    /**
     * The app user with [accountId] in [eventId]. The user table holds no client id, so
     * [clientId] does not narrow the match. Fails when no such user is stored.
     */
    fun getAppUser(accountId: String, eventId: String, clientId: String): Single<AppUser> {
        return Single.fromCallable {
            localDS.findAppUser(accountId, eventId)
                ?: throw Exception("No app user $accountId in event $eventId")
        }
    }
}
