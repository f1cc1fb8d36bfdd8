/*
 * Handles a dialog button press in one of two set-ups, picked by which constructor ran. Mode 0
 * hands the lead profile screen, its edit field and the dialog to the screen's confirm handler.
 * Mode 1 dismisses the dialog and finishes the target.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.velnevio.mydefaultpname.badges.BadgeScannedQr
import com.velnevio.mydefaultpname.base.BaseActivity

class DialogClickListener: View.OnClickListener {
    private val mode: Int
    private val dialog: AlertDialog
    private val owner: Any
    private val target: Any

    constructor(owner: LeadProfileActivity, target: EditText, dialog: AlertDialog) {
        this.mode = 0
        this.owner = owner
        this.target = target
        this.dialog = dialog
    }

    /**
     * target is declared as Context, but onClick casts it to BaseActivity, so passing any other
     * Context fails at click time.
     */
    constructor(owner: BadgeScannedQr, dialog: AlertDialog, target: Context) {
        this.mode = 1
        this.owner = owner
        this.dialog = dialog
        this.target = target
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> LeadProfileActivity.onEditDialogConfirm(owner as LeadProfileActivity, target as EditText, dialog)
            else -> {
                dialog.dismiss()
                (target as BaseActivity).finish()
            }
        }
    }
}
