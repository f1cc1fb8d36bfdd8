/*
 * Scans QR codes with the camera and posts each scan as a check-in for a presentation. onCreate
 * copies the intent extras into the presentationId, checkInOption, checkInMode and accountId
 * fields and builds the secondary menu from an asset JSON file; unless the mode is 1 it also fills
 * the presentation header and starts a background task. onResume and onPause attach and detach the
 * scanner, and handleResult Base64-encodes each accepted scan and sends it off the main thread in
 * a CheckInRequestTask. The companion's static methods take the activity as an argument and read
 * its private fields: postCheckIn chooses the attendee or self check-in call from checkInMode, and
 * handleCheckInResponse plays a sound, assigns the `dialog` field, shows it and starts a
 * CheckInTimer.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.menu.MenuSelectionListener
import com.velnevio.mydefaultpname.menu.MenuViewBuilder
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson
import com.velnevio.mydefaultpname.presentations.PresentationLoader
import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse
import com.velnevio.mydefaultpname.presentations.checkins.CheckInStatus
import com.google.gson.Gson
import com.google.zxing.Result

import tasks.ActivityTask

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import app.menu.MenuState
import app.dialogs.CheckInDialog
import app.factory.CheckInRequestTask
import handlers.ActionViewFactory
import app.model.DefaultEvent
import app.navigation.MessageException
import app.util.AppHelper

import consumers.ResultConsumer
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.internal.Ref
import me.dm7.barcodescanner.zxing.ZXingScannerView
import service.CheckInService
import app.view.ViewUtils
import app.log.Logger
import android.widget.TextView

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class CheckInScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler, MenuSelectionListener {

    // The views of the layout, looked up by id.
    private val scanner_view: ZXingScannerView get() = findViewById<ZXingScannerView>(R.id.scanner_view)!!
    /**
     * These are getters, so every access runs findViewById again, and `!!` throws if the id is
     * missing, so none of them can be used before the layout is set in onCreate.
     */
    private val status_view: TextView get() = findViewById<TextView>(R.id.status_view)!!
    private val scannerBottomLayout: View get() = findViewById<View>(R.id.scannerBottomLayout)!!
    private val tvPresentationTitle: TextView get() = findViewById<TextView>(R.id.tvPresentationTitle)!!
    private val ivThumbnail: View get() = findViewById<View>(R.id.ivThumbnail)!!
    private val tvSlideCount: TextView get() = findViewById<TextView>(R.id.tvSlideCount)!!
    private val tvDate: TextView get() = findViewById<TextView>(R.id.tvDate)!!
    private val tvTime: TextView get() = findViewById<TextView>(R.id.tvTime)!!
    private val tvRoom: TextView get() = findViewById<TextView>(R.id.tvRoom)!!



    /**
     * The lateinit menu views must be bound before they are read; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.secondary_menu_background_iv)
    lateinit var secondaryMenuBackground: ImageView

    @BindView(R.id.secondary_menu_icons)
    lateinit var secondaryMenuIconLayout: LinearLayout

    @BindView(R.id.secondary_menu)
    lateinit var secondaryMenuLayout: RelativeLayout

    /**
     * Set from the intent in onCreate and, in mode 1, replaced by the scanned code's presentation
     * parameter; the companion methods apply `!!` to it, so it must be non-null by the time a
     * check-in is sent.
     */
    private var presentationId: String? = null
    private var checkInOption: String? = null
    /**
     * In mode 1 a scan must carry a presentation parameter. postCheckIn sends the attendee
     * check-in only for defaultMode (0) and the self check-in for every other value, 1 included.
     */
    private var checkInMode: Int = 1
    /**
     * Nullable, but getIntExtra never returns null, so onCreate leaves 0 here when the extra is
     * absent.
     */
    private var accountId: Int? = 0

    /**
     * Assigned only in handleCheckInResponse; applyResultBackground reads it, so calling that
     * method first throws.
     */
    lateinit var dialog: Dialog

    override fun setupViews() {
        // The banner is resolved under the "Home" key, not a key of its own.
        setBannerView(BannerViewBinder(appInfo, bannerView, analytics, tileHelper).resolveBanner("Home"))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewAndBind(R.layout.check_in_scanner_activity)
        presentationId = intent.getStringExtra("presentationIDExtra")
        checkInOption = intent.getStringExtra("checkInOption")
        checkInMode = intent.getIntExtra("checkInMode", 1)
        accountId = intent.getIntExtra("accountID", 0)
        val eventLabel = intent.getStringExtra("titleExtra")
        // Outside mode 1 the presentation comes from the intent, so its header can be filled
        // before any scan.
        if (checkInMode != 1) {
            try {
                loadPresentationDetails()
            } catch (e: Exception) {
                Logger.logThrowable(e)
            }
            // ActivityTask runs on an io thread; ResultConsumer 1 gets its result and
            // ResultConsumer 2 its error, both on the main thread.
            Single.fromCallable(ActivityTask(this, 4))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultConsumer(this, 1), ResultConsumer(this, 2))
            scannerBottomLayout.visibility = View.VISIBLE
            // The nav bar color gets 0.6 alpha before it is used as the bottom bar's background;
            // Color.parseColor throws IllegalArgumentException on a malformed color string.
            val navBgColor = AppHelper.withAlpha(0.6f, Color.parseColor(configInfo.navBgColor))
            scannerBottomLayout.setBackgroundColor(navBgColor)
            scannerBottomLayout.setOnClickListener(ActionClickListener(this, 19))
        }
        configInfo.globalCheckInRule.equals("Global")
        val menuState = MenuState(this)
        menuState.setActivity(this)
        menuState.setConference(conference)
        menuState.setAccountDetails(conference.account)
        menuState.setTile(tileHelper)
        val menuViewBuilder = MenuViewBuilder()
        menuViewBuilder.setActivity(this)
        menuViewBuilder.setImageLoader(analytics)
        menuViewBuilder.setConference(conference)
        // An IOException from opening or reading the asset is not caught here and ends onCreate.
        val inputStream = applicationContext.assets.open("CheckInScannerMenu.json")
        val fileResponseString = inputStream.bufferedReader().use { it.readText() }
        val gson = Gson()
        val json = gson.fromJson(fileResponseString, SecondaryMenuJson::class.java)
        // Only the first button whose label matches the instructions string, ignoring case,
        // becomes a pop-up holding the event's check-in instructions; the break leaves any other
        // match unchanged.
        for (button in json.hsMenuBtns) {
            if (button.accessibilityLabel.equals(resources.getString(R.string.instructions), true)) {
                button.popUpStyle = 1
                button.popUpTitle = button.accessibilityLabel
                button.popUpBody = configInfo.eventJson.presentationSettings.checkinInstructions
                break
            }
        }
        // The edited model is serialized back to a string because the builder takes the menu as
        // JSON text.
        val modifiedJson = gson.toJson(json)
        menuViewBuilder.setLabel(modifiedJson)
        menuViewBuilder.setImageView(secondaryMenuBackground)
        menuViewBuilder.setRelativeLayout(secondaryMenuLayout)
        menuViewBuilder.setLinearLayout(secondaryMenuIconLayout)
        menuViewBuilder.setCallbackHandler(menuState)
        val menuRenderer = menuViewBuilder.createRenderer()
        menuRenderer.render()
        // Without a title extra the status view keeps the text it has in the layout.
        if (eventLabel != null) {
            status_view.text = eventLabel
        }
    }

    /**
     * EventBus handler that shows a centered long toast with the current New York time and the
     * whole days since the presentation's date.
     */
    @Subscribe
    public fun onEvent(ev: DefaultEvent) {
        val formatter = DateTimeFormatter.ofPattern("hh:mm:ss")
        // Get local time
        val time = LocalTime.now(ZoneId.of("America/New_York"))
        // "hh" is the 12-hour field with no AM/PM marker, so 14:05:09 prints as "02:05:09".
        val formattedTime = formatter.format(time)

        val presentationLoader = PresentationLoader(this, conference)
        val proxy = presentationLoader.getByHarvId(presentationId)


        // The pattern expects full day and month names, such as "Monday, March 04, 2024", read in
        // US English. A date in any other form throws ParseException. A missing
        // presentation throws at `!!`.
        val startDate = SimpleDateFormat("EEEEE, MMMMM dd, yyyy", Locale.US).parse(proxy!!.date)
        val currentDate = Calendar.getInstance().time

        val diffInMillis: Long = currentDate.time - startDate.time
        // The conversion truncates toward zero: 36 hours (129,600,000 ms) gives 1, and 12 hours
        // before the date (-43,200,000 ms) gives 0.
        val daysDifference: Long = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)


        val displayText = "$formattedTime\n$daysDifference days after event end time"
        // Show Toast
        val toast = Toast.makeText(this, displayText, Toast.LENGTH_LONG)

        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    public override fun onPause() {
        super.onPause()
        // The camera is stopped and the handler cleared so that no scan is delivered while the
        // screen is paused.
        scanner_view.stopCamera()
        scanner_view.setResultHandler(null)
    }

    public override fun onResume() {
        super.onResume()
        // The handler is attached before the camera starts, the reverse of onPause, so the first
        // decoded frame already has a receiver.
        scanner_view.setResultHandler(this)
        scanner_view.startCamera()
    }

    /**
     * ZXing callback for each decoded code.
     */
    override fun handleResult(rawResult: Result) {
        val clientId = conference.clientId
        val eventId = conference.eventId
        // A mutable reference is handed to the request task, and postCheckIn reads the encoded
        // text back out of its element.
        val encodedQrCode = Ref.ObjectRef<String>()
        encodedQrCode.element = rawResult.text
        // In mode 1, text without the substring "presentation=" is rejected with a toast and
        // nothing is sent.
        if (checkInMode == 1 && !(encodedQrCode.element!!).contains("presentation=")) {
            AppHelper.showToast(this, getString(R.string.unrecognized_presentation_qr_error))
            return
        }
        if (checkInMode == 1) {
            presentationId = Uri.parse(encodedQrCode.element).getQueryParameter("presentation")
        }
        // CR and LF are removed and the text trimmed before encoding. Base64.DEFAULT still wraps
        // its output every 76 characters and adds a trailing newline, so "abc" becomes "YWJj\n".
        encodedQrCode.element = Base64.encodeToString(
                (encodedQrCode.element!!).replace("\r", "").replace("\n", "").trim().toByteArray(),
                Base64.DEFAULT
        )
        // The request runs on an io thread; ResultConsumer 0 gets the response and
        // ActionViewFactory 12 any error, both on the main thread.
        Single.fromCallable(CheckInRequestTask(this, eventId, clientId, encodedQrCode, 1) as Callable<Any>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(this, 0), ActionViewFactory(12))
    }

    override fun onMenuItemSelected(identifier: String) {
        // Only identifier "121" does anything: it opens the check-in details page in a
        // WebviewActivity.
        if (identifier == "121") {
            // The account event, client and account ids come from the application's account
            // details; a null presentationId is formatted as the text "null".
            val checkInDetailUrl = String.format(
                    "%s/app/checkins/checkInDetails2018-01.asp?EventID=%s&ClientID=%s&AccountID=%s&version=%s&os=android&presentationID=%s",
                    "https://www.conference-portal.example",
                    EventScribeApplication.getAccountDetails().accountEventID,
                    EventScribeApplication.getAccountDetails().accountClientID,
                    EventScribeApplication.getAccountDetails().accountID,
                    "b68f74ab1",
                    presentationId
            )
            startActivity(WebviewActivity.createIntent(this, checkInDetailUrl, true, false))
        }
    }

    /**
     * Tints the rounded layout drawable deep green for a check-in and deep red otherwise, then
     * makes it the dialog window's background. SRC_IN keeps the drawable's shape and alpha and
     * replaces its color.
     */
    private fun applyResultBackground(isCheckedIn: Boolean) {
        val drawable = ContextCompat.getDrawable(this, R.drawable.rounded_layout)
        var color = 0
        if (isCheckedIn) {
            color = getColor(R.color.deep_green)
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        } else {
            color = getColor(R.color.deep_red)
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(drawable)
        }
    }


    /**
     * Does nothing when presentationId is null; otherwise it hides the status text, shows the
     * header container and fills each header view or hides it.
     */
    private fun loadPresentationDetails() {
        if (presentationId != null) {
            status_view.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.presentationHeaderContainer)!!.visibility = View.VISIBLE
            val presentationLoader = PresentationLoader(this, conference)
            // `!!` throws when no presentation matches the id; onCreate catches and logs it.
            val proxy = presentationLoader.getByHarvId(presentationId!!)
            val presentationData = proxy!!.presentationData

            if (AppHelper.hasText(presentationData.title)) {
                tvPresentationTitle.text = presentationData.title
            } else {
                tvPresentationTitle.visibility = View.GONE
            }

            // A thumbnail is loaded only when the presentation has slides and the thumbnail URL is
            // valid.
            if (presentationData.hasSlides(conference) && URLUtil.isValidUrl(proxy!!.thumbnailURL)) {
                analytics.displayImage(findViewById<AppCompatImageView>(R.id.ivThumbnail), proxy!!.thumbnailURL)
            } else {
                ivThumbnail.visibility = View.GONE
            }

            val eventData = configInfo.eventJson
            // A slide count is shown only when slideFmt is "3", and hidden when both the
            // downloaded and the remote counts are 0.
            if (configInfo.slideFmt == "3") {
                tvSlideCount.visibility = View.VISIBLE
                if (proxy!!.getSlidesCount(false) == 0 && proxy!!.getSlidesCount(true) == 0) {
                    tvSlideCount.visibility = View.GONE
                } else {
                    val downloadedSlidesCount = proxy!!.getSlidesCount(true)
                    val remoteSlidesCount = proxy!!.getSlidesCount(false)

                    // A user who may view slides sees the downloaded count, or the remote count
                    // when nothing is downloaded: downloaded 0 and remote 1 gives "1 Slide".
                    if (AppHelper.canViewSlides(proxy!!) && proxy!!.userHasCorrectUnlockCode()) {
                        if (downloadedSlidesCount != 0) {
                            val plural = if (downloadedSlidesCount == 1) " Slide" else " Slides"
                            tvSlideCount.text = "$downloadedSlidesCount$plural"
                        } else {
                            val plural = if (remoteSlidesCount == 1) " Slide" else " Slides"
                            tvSlideCount.text = "$remoteSlidesCount$plural"
                        }
                    } else {
                        var slidesCount = 0
                        // Otherwise the count is the number of speaker entries whose third
                        // component is above zero, so entries with 4, 0 and 2 give 2.
                        for ((_, _, slideCount) in proxy!!.presentationData.slideSpeakerData.orEmpty()) {
                            if (slideCount > 0) {
                                slidesCount++
                            }
                        }
                        // For example 2 gives "2 Slides" and 0 gives "0 Slide".
                        if (slidesCount > 0) {
                            tvSlideCount.text = "$slidesCount Slides"
                        } else {
                            tvSlideCount.text = "$slidesCount Slide"
                        }
                    }
                }
            } else {
                tvSlideCount.visibility = View.GONE
            }

            // Date and time are shrunk to zero size when the event settings turn the display off.
            // If timeDisplay() is true only the length is shown, in tvDate; otherwise the date and
            // a start-to-end time are shown.
            if (eventData != null && eventData!!.presentationSettings != null
                    && !eventData!!.presentationSettings.showDateTime()
            ) {
                ViewUtils.setZeroSize(tvDate)
                ViewUtils.setZeroSize(tvTime)
            } else if (proxy!!.timeDisplay()) {
                tvTime.visibility = View.GONE
                tvDate.text = proxy!!.timeLength
            } else {
                tvDate.text = proxy!!.displayDate
                tvTime.text = getString(R.string.start_to_end_time, proxy!!.startTime, proxy!!.endTime)
            }

            val room = presentationData.room

            if (room == null || room.length == 0) {
                tvRoom.visibility = View.GONE
            } else {
                val labelLoader = MessageException(configInfo.labels)
                // Label 6 of the configured labels prefixes the room, so a label "Room" and room
                // "B2" read "Room: B2".
                val roomLabelTitle = String.format("%s: %s", labelLoader.getLabel(6), proxy!!.room)
                tvRoom.text = roomLabelTitle
                tvRoom.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        /**
         * The mode for which postCheckIn sends the attendee check-in.
         */
        const val defaultMode = 0

        @JvmStatic
        public fun sendCheckInStatus(checkInScannerActivity: CheckInScannerActivity) {
            // The request uses the conference's event and client ids; `!!` throws when
            // presentationId is null.
            CheckInService(4).sendCheckInStatus(
                    checkInScannerActivity,
                    checkInScannerActivity.conference.eventId,
                    checkInScannerActivity.conference.clientId,
                    checkInScannerActivity.presentationId!!
            )
        }

        @JvmStatic
        fun handleCheckInResponse(activity: CheckInScannerActivity, response: CheckInPostResponse) {
            // Nothing is played or shown once the activity is finishing.
            if (!activity.isFinishing) {
                val isChecked = response.status.toString()
                // Any msg other than the empty string counts as a message, null included.
                val containsMessage = response.msg != ""
                activity.dialog = CheckInDialog(activity, response, activity.configInfo)
                val showMessage = AppHelper.isTrueValue(isChecked)
                val goodSound = R.raw.good_bell
                // The good bell plays when the status string is a true value, broken glass
                // otherwise.
                var mediaPlayer =
                        MediaPlayer.create(activity.applicationContext, if (showMessage) R.raw.good_bell else R.raw.broken_glass)
                // MediaPlayer.create returns null when it fails, and the NullPointerException that
                // follows at isPlaying is caught below along with any playback error, so sound
                // problems never stop the dialog.
                try {
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.stop()
                        mediaPlayer.release()
                        mediaPlayer = MediaPlayer.create(activity.applicationContext, if (showMessage) goodSound else R.raw.broken_glass)
                    }
                    // The player releases itself once playback completes.
                    mediaPlayer.setOnCompletionListener { it.release() }
                    mediaPlayer.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                //test to sea if the info dialog needs to be popped up
                if (containsMessage && showMessage) {
                    activity.applyResultBackground(showMessage)
                    activity.dialog.show()
                } else if (containsMessage && !showMessage) {
                    activity.applyResultBackground(showMessage)
                    activity.dialog.show()
                } else {
                    activity.showToast(activity.getColor(R.color.deep_red), activity.getString(R.string.unrecognized_login_qr_error))
                }
                // The timer starts whatever the outcome and gets the outcome, the message flag and
                // the configured message time.
                CheckInTimer(showMessage, activity, containsMessage, activity.configInfo.checkInMessageTime).start()

            }
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun postCheckIn(
                checkInScannerActivity: CheckInScannerActivity,
                ids: String,
                clientId: String,
                encodedQrCode: Ref.ObjectRef<String>
        ): CheckInPostResponse {
            val result: CheckInPostResponse
            // Mode 0 sends the attendee check-in and every other mode the self check-in, with the
            // same arguments. A missing checkInOption extra makes the `!!` throw before either
            // call.
            if (checkInScannerActivity.checkInMode == defaultMode) {
                result = CheckInService(4).postAttendeeCheckIn(
                        ids,
                        clientId,
                        checkInScannerActivity.presentationId!!,
                        checkInScannerActivity.accountId!!,
                        encodedQrCode.element!!,
                        checkInScannerActivity.checkInOption!!,
                        checkInScannerActivity.configInfo
                )
            } else {
                result = CheckInService(4).postSelfCheckIn(
                        ids,
                        clientId,
                        checkInScannerActivity.presentationId!!,
                        checkInScannerActivity.accountId!!,
                        encodedQrCode.element!!,
                        checkInScannerActivity.checkInOption!!,
                        checkInScannerActivity.configInfo
                )
            }
            return result
        }


        @JvmStatic
        @Throws(IOException::class)
        public fun fetchCheckInStatus(checkInScannerActivity: CheckInScannerActivity): CheckInStatus? {
            // The declared result may be null; presentationId must not be.
            val privateCheckInService = CheckInService(4)
            val ids = checkInScannerActivity.conference.eventId
            val clientId = checkInScannerActivity.conference.clientId
            val st = checkInScannerActivity.presentationId
            return privateCheckInService.getCheckInStatus(ids, clientId, st!!)
        }

        @JvmStatic
        public fun getCheckInMode(checkInScannerActivity: CheckInScannerActivity): Int {
            // Exposes the private mode to code that holds the activity.
            return checkInScannerActivity.checkInMode
        }
    }
}
