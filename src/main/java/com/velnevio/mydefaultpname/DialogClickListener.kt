package com.velnevio.mydefaultpname

import android.content.Context
import android.content.DialogInterface
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadedit.LeadEditActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerPresenter
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import drawing.DrawingLayer
import app.navigation.Navigation

/**
 * Shared dialog listener whose code i picks the action; obj must be the type that branch casts to,
 * or the cast throws ClassCastException.
 */
class DialogClickListener(
    val obj: Any?,
    val i: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Any code other than 0 to 5 is handled as the settings-removal branch.
        when (i) {
            0 -> {
                val context = obj as Context
                // These branches require a non-null dialogInterface; the other branches pass it on
                // as given.
                dialogInterface!!.dismiss()
                Navigation.openAppStore(context, context.packageName)
            }

            1 -> {
                val slideShowActivity = obj as SlideShowActivity
                val layer = slideShowActivity.drawingLayers[slideShowActivity.currentPosition] as DrawingLayer
                // Clears the current slide's stored paths, redraws with the emptied list, then
                // invalidates so the cleared drawing shows.
                layer.paths().clear()
                slideShowActivity.redrawLayer(
                    layer.paths(),
                    layer.paints()
                )
                (slideShowActivity.drawingLayers[slideShowActivity.currentPosition] as DrawingLayer)
                    .drawingView()
                    .invalidate()
                dialogInterface!!.dismiss()
            }

            2 -> {
                // These branches pass which, the clicked button or list index, on to the handler.
                LeadEditActivity.onChoiceSelected(obj as LeadEditActivity, which)
            }

            3 -> {
                LeadScannerActivity.onDialogClick(obj as LeadScannerActivity, dialogInterface)
            }

            4 -> {
                LeadScannerPresenter.registerDevice(obj as LeadScannerPresenter, dialogInterface)
            }

            5 -> {
                AttendeeProfileActivity.onPhotoChoice(obj as AttendeeProfileActivity, which)
            }

            else -> {
                JanusSettingsFragment.startRemoval(obj as JanusSettingsFragment, dialogInterface)
            }
        }
    }
}
