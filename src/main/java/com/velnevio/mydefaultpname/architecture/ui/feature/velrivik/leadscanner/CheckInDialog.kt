/*
 * Title-less dialog confirming a lead scan. It tints a rounded background with the configured
 * navigation background colour at 0.8 alpha. It shows the lead's name and a fixed status line in
 * the navigation foreground colour. It then loads the lead's logo, or hides the logo view when no
 * URI is given. All setup runs in onCreate, so the constructor arguments are only read when the
 * dialog is first created.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.makeramen.roundedimageview.RoundedImageView
import image.display.ImageCacheRegistry
import app.image.ProgressImageListener
import app.launcher.ActivityLauncher
import app.util.AppHelper

/**
 * Dialog for [LeadScannerActivity] if Lead is successfully retrieved
 */
public class CheckInDialog(
    private val context: Context,
    private val logoUri: String,
    private val leadName: String,
    private val configInfo: ConfigInfo,
) : Dialog(context) {

    private val status = "Successfully Scanned"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setContentView, because Android rejects window features that are
        // requested after content has been added.
        this@CheckInDialog.requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )

        this@CheckInDialog.setContentView(R.layout.dialog_user_checkin)

        val loader = ImageCacheRegistry.getOrCreate(0)

        val options = ActivityLauncher.createImageConfig(true, true)

        // set alpha value
        val alpha = 0.8f
        // parseColor throws IllegalArgumentException if the configured colour is not a valid
        // colour string; the same applies to the foreground colour below.
        val color: Int = AppHelper.withAlpha(alpha, Color.parseColor(configInfo.getNavBgColor()))
        val bgShape: Drawable = this@CheckInDialog.context.resources.getDrawable(
            R.drawable.rounded_layout
        )
        // SRC_IN keeps the drawable's rounded shape but replaces its pixels with the tint, giving
        // a rounded panel in the semi-transparent nav colour.
        bgShape.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        // The !! throws if the layout lacks this id; every lookup below behaves the same way.
        val checkInLayout: LinearLayout = this@CheckInDialog.findViewById<LinearLayout>(R.id.user_checkin_layout)!!
        checkInLayout.background = bgShape

        // set name of the user
        val tvName: TextView = this@CheckInDialog.findViewById<TextView>(R.id.check_in_name)!!
        tvName.text = this@CheckInDialog.leadName
        tvName.setTextColor(Color.parseColor(configInfo.getNavFgColor()))

        // set status of the scanned lead
        val tvStatus: TextView = this@CheckInDialog.findViewById<TextView>(R.id.check_in_status)!!
        tvStatus.text = this@CheckInDialog.status
        tvStatus.setTextColor(Color.parseColor(configInfo.getNavFgColor()))

        // An empty URI skips loading and sets the image view to GONE, so it takes no space in the
        // layout.
        if (logoUri.isNotEmpty()) {
            // load logo for the scanned lead
            val rivLogoImage: RoundedImageView =
                this@CheckInDialog.findViewById<RoundedImageView>(R.id.user_checkin_image)!!
            loader.displayImageWithOptionsAndListener(
                rivLogoImage,
                ProgressImageListener(),
                options,
                logoUri
            )
        } else {
            val rivLogoImage: RoundedImageView =
                this@CheckInDialog.findViewById<RoundedImageView>(R.id.user_checkin_image)!!
            rivLogoImage.visibility = View.GONE
        }
    }
}
