package app.velrivik.data

import app.user.AppUser

/**
 * Wraps the app user for lead submission.
 */
internal data class LeadSubmitData(
    val appUser: AppUser
)
