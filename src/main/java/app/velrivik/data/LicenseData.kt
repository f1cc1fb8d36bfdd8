/*
 * Holds a license id and message; @JvmOverloads lets Java callers omit the empty-default message.
 */
package app.velrivik.data

data class LicenseData @JvmOverloads constructor(
    val licenseId: Int,
    val message: String = ""
)
