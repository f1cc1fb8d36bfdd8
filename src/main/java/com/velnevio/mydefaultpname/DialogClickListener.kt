/*
 * Handles dialog clicks with one listener whose code i chooses the action and whose obj is cast to
 * the type that action needs. Code 0 dismisses the dialog and opens the app store for this
 * package, and code 1 wipes the current slide's drawing. Codes 4 and 5 hand off to the lead
 * scanner presenter and the attendee profile screen.
 */
package com.velnevio.mydefaultpname

import android.content.Context
import android.content.DialogInterface
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerPresenter
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import drawing.DrawingLayer
import app.navigation.Navigation

class DialogClickListener(
    val obj: Any?,
    val i: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Any code other than 0, 1, 4 and 5 is handled as the settings-removal branch.
        when (i) {
            0 -> {
                val context = obj as Context
                // Codes 0, 1 and 4 assert the dialog is non-null; the fallback branch passes it on
                // as given.
                dialogInterface!!.dismiss()
                Navigation.openAppStore(context, context.packageName)
            }

            1 -> {
                val slideShowActivity = obj as SlideShowActivity
                // Clearing the layer's coordinate list and redrawing with it leaves the canvas
                // empty; invalidate then forces the view to repaint.
                val layer = slideShowActivity.layers[slideShowActivity.currentSlide] as DrawingLayer
                layer.getCoords().clear()
                slideShowActivity.redrawLayer(
                    layer.getCoords(),
                    layer.getCanvas()
                )
                (slideShowActivity.layers[slideShowActivity.currentSlide] as DrawingLayer)
                    .getView()
                    .invalidate()
                dialogInterface!!.dismiss()
            }

            4 -> {
                LeadScannerPresenter.registerDevice(obj as LeadScannerPresenter, dialogInterface!!)
            }

            5 -> {
                // Passes which, the clicked list index, on to the handler.
                AttendeeProfileActivity.onPhotoOptionSelected(obj as AttendeeProfileActivity, which)
            }

            else -> {
                JanusSettingsFragment.startRemoval(obj as JanusSettingsFragment, dialogInterface)
            }
        }
    }
}
