/*
 * Shows the result of a check-in. onCreate looks up the checked-in account locally, writes the
 * name with pronouns and the response message in the configured foreground colour, and shows the
 * user's photo only when the response allows it. The layout is set before any findViewById call,
 * because every view lookup depends on it.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import app.image.ProgressImageListener
import app.util.AppHelper
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserRepository
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse
import com.makeramen.roundedimageview.RoundedImageView
import image.display.ImageCacheRegistry
import app.launcher.ActivityLauncher

class CheckInDialog(
    private val context: Context,
    private val checkInResponse: CheckInPostResponse,
    private val configInfo: ConfigInfo,
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_user_checkin)

        // get user's data
        val user = AppUserRepository(context).findById(checkInResponse.accountID.toString()) as AppUser?

        val imageLoader = ImageCacheRegistry.getOrCreate(0)

        val imageConfig = ActivityLauncher.createImageConfig(true, true)

        if (user != null) {
            // The name view's current text size is passed in so the pronouns can be formatted
            // relative to it.
            findViewById<TextView>(R.id.check_in_name)!!.text =
                AppHelper.buildNameWithPronouns(
                    checkInResponse.userName,
                    user.pronouns,
                    findViewById<TextView>(R.id.check_in_name)!!.textSize,
                )
        }

        // set styling
        findViewById<TextView>(R.id.check_in_name)!!.setTextColor(Color.parseColor(configInfo.navFgColor))
        findViewById<TextView>(R.id.check_in_status)!!.text = checkInResponse.msg
        findViewById<TextView>(R.id.check_in_status)!!.setTextColor(Color.parseColor(configInfo.navFgColor))

        // All three checks must pass: the response asks for the image, the user was found, and the
        // photo is non-empty. Otherwise the image view is set to GONE, so it takes no space
        // instead of leaving a blank gap.
        if (checkInResponse.isImageShown && user != null && user.photo != "") {
            imageLoader.displayImageWithOptionsAndListener(findViewById<RoundedImageView>(R.id.user_checkin_image), ProgressImageListener(), imageConfig, user.photo)
        } else {
            findViewById<RoundedImageView>(R.id.user_checkin_image)!!.visibility = View.GONE
        }
    }
}
