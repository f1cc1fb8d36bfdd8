package app.velrivik.data

/**
 * Carries a license ID; message defaults to empty when none is given.
 */
internal data class LicenseData(
    val licenseId: Int,
    val message: String = ""
)
