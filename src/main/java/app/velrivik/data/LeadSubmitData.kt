/*
 * Wraps a single AppUser so it travels as one data value.
 */
package app.velrivik.data

import com.velnevio.mydefaultpname.appusers.AppUser

data class LeadSubmitData(
    val appUser: AppUser
)
