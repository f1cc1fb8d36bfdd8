/*
 * Carries the fields of one lead scan and checks them when the Completable from getSource is
 * subscribed, stopping at the first field that fails.
 */
package app.di2

import app.contract.DataSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LeadScanParams(
    val eventId: String,
    val exhibitorId: Int,
    val accountId: String,
    val staffId: Int,
    val deviceGuid: String,
    val deviceName: String,
    val leadAccountId: Int,
    val licenseId: Int,
    val leadGuid: String,
    val leadDateScanned: String
): DataSource {
    /**
     * Strings must be non-empty and integers strictly positive. Fields are checked in declaration
     * order, so eventId "" with exhibitorId 0 reports "Invalid eventId". The content of
     * leadDateScanned and the guids is not checked further.
     */
    private fun validateFields() {
        if (eventId.isEmpty())
            throw Exception("Invalid eventId")
        if (exhibitorId <= 0)
            throw Exception("Invalid exhibitorId")
        if (accountId.isEmpty())
            throw Exception("Invalid accountId")
        if (staffId <= 0)
            throw Exception("Invalid staffId")
        if (deviceGuid.isEmpty())
            throw Exception("Invalid deviceGuid")
        if (deviceName.isEmpty())
            throw Exception("Invalid deviceName")
        if (leadAccountId <= 0)
            throw Exception("Invalid leadAccountId")
        if (licenseId <= 0)
            throw Exception("Invalid licenseId")
        if (leadGuid.isEmpty())
            throw Exception("Invalid leadGuid")
        if (leadDateScanned.isEmpty())
            throw Exception("Invalid leadDateScanned")
    }

    override fun getSource(): Completable {
        return Completable.fromAction(Action { validateFields() })
    }
}
