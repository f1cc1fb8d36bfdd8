/*
 * Value wrapper holding a list of User records as a single object.
 */
package app.users

data class UserList(val userList: List<User>)
