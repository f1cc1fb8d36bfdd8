/*
 * Gathers display strings, a logo URI, account details, conference, an ItemTracker, secondary menu
 * JSON, device and event ids, and the continuousScan flag.
 */
package app.velrivik.data

import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.tiles.ItemTracker

data class LeadScannerData(
    val title: String,
    val name: String,
    val position: String,
    val organization: String,
    val logoUri: String,
    val accountDetails: AccountDetails,
    val conference: Conference,
    val secondaryMenuJson: String,
    val tileScreenAnalytics: ItemTracker,
    val deviceId: String,
    val eventId: String,
    val continuousScan: Boolean
)
