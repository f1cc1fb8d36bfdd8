/*
 * Immutable user record: avatar, email, first and last name, numeric id.
 */
package app.users

data class User(val avatar: String,
                val email: String,
                val firstName: String,
                val id: Int,
                val lastName: String)
