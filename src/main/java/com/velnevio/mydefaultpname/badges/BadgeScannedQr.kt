/*
 * Reads a scanned QR string that carries badge actions and turns it into a QRBadgeScannedEvent
 * posted on the default EventBus. handleScan reads the action list from the scan. A single action
 * is posted at once, while several open a dialog, and the option the user taps becomes the action.
 * postBadgeScan packs the event, account, email and action into a Base64 string that travels with
 * the badging text.
 */
package com.velnevio.mydefaultpname.badges

import android.content.Context
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.DialogClickListener
import com.velnevio.mydefaultpname.conference.Conference
import org.greenrobot.eventbus.EventBus
import scanner.ScanHandler

class BadgeScannedQr : ScanHandler {


    override fun handleScan(context: Context?, scanResult: String?, thisConference: Conference?) {

        // A scan without the text "action" is ignored, and a null scanResult throws here.
        if (scanResult!!.contains("action")) {
            // Takes the text between the first '=' and the first '&'; the code is ignored if '&'
            // comes before '=' or is absent.
            val equalsIndex = scanResult.indexOf("=")
            val ampersandIndex = scanResult.indexOf("&")
            if (ampersandIndex <= equalsIndex) return
            val scanArgs = scanResult.substring(equalsIndex + 1, ampersandIndex)
            val scanList = scanArgs.split(",")
            // For example, "action=print,reprint&id=42" yields two entries and shows the choice
            // dialog, while "action=print&id=42" posts "print" directly.
            if(scanList.size > 1) {
                AlertDialog.Builder(context!!).run {
                    setView(R.layout.badge_action_dialog)
                    setCancelable(false)
                    create().run running@ {
                        show()
                        // Each option posts the tapped TextView's own text as the action, then
                        // closes the dialog.
                        val clickListener: (View?) -> Unit = { view ->
                            postBadgeScan(thisConference!!, extractBadgingData(scanResult), (view as TextView).text.toString())
                            this@running.dismiss()
                        }
                        findViewById<TextView>(R.id.tvPrintBadge)?.setOnClickListener(
                            BadgeClickListener(0, clickListener)
                        )
                        findViewById<TextView>(R.id.tvRePrintBadge)?.setOnClickListener(
                            BadgeClickListener(1, clickListener)
                        )
                        findViewById<TextView>(R.id.tvBadgeSupport)?.setOnClickListener(
                            BadgeClickListener(2, clickListener)
                        )
                        // Cancel gets its own listener and does not post a scan.
                        findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(DialogClickListener(this@BadgeScannedQr, this@running, context))
                    }
                }
            } else {
                var action = scanList[0]
                val badging = extractBadgingData(scanResult)
                Log.d("badging", badging)
                postBadgeScan(thisConference!!, badging, action)

            }
            return
        }
        return
    }

    private fun extractBadgingData(scanResult: String): String =
        scanResult.substring(scanResult.indexOf("=", scanResult.indexOf("&")) + 1)

    private fun postBadgeScan(thisConference: Conference, scanResult: String, action: String) {
        val eventId = thisConference.account.appEventID
        val accountId = thisConference.account?.accountID
        val email = thisConference.account?.accountEmail
        val appTurbo = "$eventId|$accountId|$email|$action"
        // Base64.DEFAULT inserts line breaks, so the encoded text ends with a newline.
        val encodedTurbo = Base64.encodeToString(appTurbo.toByteArray(), Base64.DEFAULT)
        // Each !! throws if that account value is null, but only after the joined string has
        // already been built.
        Log.d("eventId", eventId!!)
        Log.d("accountId", accountId!!)
        Log.d("email", email!!)
        Log.d("appTurbo", appTurbo)
        Log.d("appTurboEncrypted", encodedTurbo)
        val event = QRBadgeScannedEvent(scanResult, encodedTurbo)
        EventBus.getDefault().post(event)
    }
}
