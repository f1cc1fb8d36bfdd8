package userstore

import app.session.DatabaseHelper
import com.velnevio.mydefaultpname.appusers.AppUser

/**
 * The app users (attendees) stored on the device.
 */
class AppUsersLocalDataSource(private val database: DatabaseHelper) {

    /**
     * The stored user with [accountId] in [eventId], or null when there is none.
     */
    fun findAppUser(accountId: String, eventId: String): AppUser? {
        val dao = database.getAppUserDao()
        val builder = dao.queryBuilder()
        builder.where().eq("accountID", accountId).and().eq("appEventID", eventId)
        return dao.queryForFirst(builder.prepare()) as AppUser?
    }
}
