/*
 * Looks up a stored app user through the helper's user DAO by matching event, client and account
 * IDs together, and falls back to a fresh AppUser when no row matches.
 */
package app.factory

import com.velnevio.mydefaultpname.appusers.AppUser

import app.session.DatabaseHelper

import java.sql.SQLException

class AppUserRepository(private val database: DatabaseHelper) {

    companion object {
        /**
         * Returns the first user matching the event, client and account, or a new empty one.
         */
        @JvmStatic
        @Throws(SQLException::class)
        fun findAppUser(repository: AppUserRepository, eventId: String, clientId: String, accountId: String): AppUser {
            val dao = repository.database.getAppUserDao()
            val builder = dao.queryBuilder()
            builder.where().eq("appEventID", eventId)
                .and().eq("appClientID", clientId)
                .and().eq("accountID", accountId)
            // queryForFirst gives null when no row matches, so callers never receive null from
            // findAppUser.
            val user = dao.queryForFirst(builder.prepare()) as AppUser?
            return user ?: AppUser()
        }
    }
}
