/*
 * Routes clicks from many unrelated screens through one listener. The int mode picks which handler
 * runs and what type target is cast to, so every creator must pair a mode with a matching target
 * or the click throws ClassCastException. Most modes forward to a static handler on the target's
 * class, and some also pass the clicked view. Mode 6 builds and shows a confirmation dialog
 * instead. Any unmatched mode, including negatives and values above 19, finishes a
 * TaskDisplayActivity.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.app.Dialog
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.DialogClickListener as DialogButtonListener
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity
import com.velnevio.mydefaultpname.janus.JanusLoadActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity
import app.ui.DismissClickListener
import app.menu.ConferenceMenuItem
import app.menu.ContactMenuItem
import app.menu.JanusMenuItem
import app.menu.DravoRiaItem
import app.menu.SecondaryMenuItem
import app.menu.StatsMenuItem
import app.menu.WifiMenuItem

class ActionClickListener(private val target: Any, private val mode: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> (target as AlertDialog).dismiss()
            1 -> LeadActionsActivity.onActionClick(target as LeadActionsActivity)
            // The !! throws NullPointerException at click time if the target view has no child
            // with id sp; otherwise the spinner opens as if tapped directly.
            2 -> (target as View).findViewById<Spinner>(R.id.sp)!!.performClick()
            3 -> BoothSpeakerDisplayActivity.onSpeakerClick(target as BoothSpeakerDisplayActivity, view)
            4 -> ExhibitorStaffDisplayActivity.onStaffClick(target as ExhibitorStaffDisplayActivity)
            5 -> JanusLoadActivity.completeUpdate(target as JanusLoadActivity)
            6 -> {
                val fragment = target as JanusSettingsFragment
                val builder = android.app.AlertDialog.Builder(fragment.context)
                builder.setCancelable(true)
                builder.setMessage(R.string.remove_event_content_confirmation_dialog)
                // DialogButtonListener is the alias for the top-level DialogClickListener, not the
                // same-named class in this package; it receives the fragment and mode 6.
                builder.setPositiveButton("Continue", DialogButtonListener(fragment, 6))
                builder.setNegativeButton(android.R.string.cancel, DismissClickListener(5))
                val dialog: Dialog = builder.create()
                // These dialog-level settings, made after create, override the builder's
                // setCancelable(true). The back key and outside taps cannot dismiss the dialog, so
                // one of the two buttons must be chosen.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
            }
            7 -> SecondaryMenuItem.requestContactPermission(target as SecondaryMenuItem, view)
            8 -> DravoRiaItem.onCheckInClick(target as DravoRiaItem, view)
            9 -> DravoRiaItem.onSearchClick(target as DravoRiaItem)
            10 -> SecondaryMenuItem.openShareUrl(target as SecondaryMenuItem, view)
            11 -> JanusMenuItem.openMenuItem(target as JanusMenuItem)
            12 -> ConferenceMenuItem.requestCameraPermission(target as ConferenceMenuItem, view)
            13 -> ConferenceMenuItem.openLiveStream(target as ConferenceMenuItem, view)
            14 -> DravoRiaItem.onScanClick(target as DravoRiaItem, view)
            15 -> StatsMenuItem.openStatsPage(target as StatsMenuItem, view)
            16 -> ContactMenuItem.openWebsite(target as ContactMenuItem, view)
            17 -> WifiMenuItem.onWifiClick(target as WifiMenuItem, view)
            18 -> PosterDisplayActivity.openPoster(target as PosterDisplayActivity)
            19 -> CheckInScannerActivity.sendCheckInStatus(target as CheckInScannerActivity)
            else -> (target as TaskDisplayActivity).finish()
        }
    }
}
