/*
 * Carries the badging text and the Base64 account-and-action string from the scan to the
 * submission.
 */
package com.velnevio.mydefaultpname.badges

data class QRBadgeScannedEvent(
    private val badging: String,
    private val appTurbo: String) {

    fun getAppTurbo(): String =  appTurbo
    fun getBadging(): String = badging
}
