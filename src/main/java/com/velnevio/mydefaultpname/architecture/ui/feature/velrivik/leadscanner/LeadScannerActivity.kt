/*
 * Loads lead-scanner settings through a view model, fills the header and an optional secondary
 * menu, then runs a camera QR scanner that turns each badge scan into an account ID and submits it
 * as a lead. A scan is cleaned by configured find/replace rules and optional Base64 decoding, then
 * split by a delimiter and matched position by position against a format string to pick the lookup
 * value. The view model's two LiveData streams feed static companion handlers that take the
 * activity explicitly. The camera is stopped on every decoded result and in onStop. It is
 * restarted after the data loads, after a check-in dialog, after an error alert's OK, or after a
 * timed delay. resumeTimer holds any pending delayed restart so onStop can cancel it.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import butterknife.BindView

import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.menu.MenuViewBuilder
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson

import com.google.gson.Gson
import com.google.zxing.Result

import app.menu.MenuState
import app.velrivik.data.LeadScannerData
import app.velrivik.data.LeadSubmitData
import app.intents.ContactHelper
import app.util.AppHelper
import viewmodel.ViewModelFactory
import app.view.ViewUtils
import app.model.DefaultEvent
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource

import dagger.android.AndroidInjection

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.disposables.Disposable

import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

import me.dm7.barcodescanner.zxing.ZXingScannerView

import org.joda.time.LocalDateTime

import app.log.Logger

/**
 * Implements ResultHandler so the scanner view calls handleResult with each decoded barcode while
 * this activity is registered as its handler.
 */
class LeadScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {
    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.tv_position)
    lateinit var tvPosition: TextView

    @BindView(R.id.tv_organization)
    lateinit var tvOrganization: TextView

    @BindView(R.id.iv_logo)
    lateinit var ivLogo: ImageView

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.secondary_menu)
    lateinit var secondaryMenuLayout: RelativeLayout

    @BindView(R.id.secondary_menu_background_iv)
    lateinit var secondaryMenuBackground: ImageView

    @BindView(R.id.secondary_menu_icons)
    lateinit var secondaryMenuIconLayout: LinearLayout
    
    @BindView(R.id.separator_view)
    lateinit var separatorView: View

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var leadScannerUtil: ContactHelper

    /**
     * Built in onCreate from the injected factory; its scannerDataResult and leadSubmitResult
     * streams drive the companion handlers.
     */
    private lateinit var viewModel: LeadScannerViewModel

    @BindView(R.id.progress_bar)
    lateinit var progressbar: ProgressBar

    @BindView(R.id.scanner_view)
    lateinit var mScannerView: ZXingScannerView

    /**
     * Null until the first SUCCESS from scannerDataResult; onStart uses null to decide between
     * fetching and simply restarting the camera, and handleResult and onLeadSubmitResult read it
     * with !!.
     */
    private var leadScannerData: LeadScannerData? = null

    /**
     * The device's Settings.Secure ANDROID_ID, read once in onCreate and sent with every submitted
     * lead.
     */
    private lateinit var deviceGuid: String

    private lateinit var deviceName: String

    /**
     * The pending delayed restart (2 s after a check-in, 4 s after a bad scan); each new timer
     * replaces the reference, and onStop disposes it so a stopped activity does not restart the
     * camera.
     */
    private var resumeTimer: Disposable? = null

    companion object {
        // Entry points for ScannerStatusObserver.
        @JvmStatic fun onLeadInfoResult(activity: LeadScannerActivity, result: Resource<*>) = onScannerDataResult(result, activity)
        @JvmStatic fun onScanSubmitResult(activity: LeadScannerActivity, result: Resource<*>) = onLeadSubmitResult(result, activity)

        /**
         * SUCCESS either shows a check-in dialog and resumes scanning (continuous mode) or opens
         * the lead's profile; ERROR shows an alert whose OK resumes scanning; LOADING shows the
         * progress bar.
         */
        private fun onLeadSubmitResult(result: Resource<*>, activity: LeadScannerActivity) {
            when (result.status) {
                Status.SUCCESS -> {
                    activity.hideLoading()
                    val newLead = result.data as LeadSubmitData?
                    val leadInfo = newLead?.appUser!!

                    if (activity.leadScannerData!!.continuousScan) {
                        val context = activity
                        // CheckInDialog takes the scanned user's photo (logo) and then the name.
                        val text = leadInfo.photo ?: ""
                        val text2 = "${leadInfo.firstName} ${leadInfo.lastName}"
                        val configInfo = activity.leadScannerData!!.conference.config
                        val dialog = CheckInDialog(context, text, text2, configInfo)

                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.show()

                        // Fires once after 2 seconds on the main thread; if onStop disposes it
                        // first, doOnDispose still dismisses the dialog, and the camera is not
                        // restarted until onStart.
                        activity.resumeTimer = Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .doOnDispose { dialog.dismiss() }
                            .subscribe(Action { dismissAndResume(dialog, activity) })
                    } else {
                        // In single-scan mode the camera stays stopped here; when the user
                        // returns, onStart finds leadScannerData set and restarts it.
                        Intent(activity, LeadProfileActivity::class.java).also { intent ->
                            intent.putExtra(
                                "LeadAccountID",
                                leadInfo.accountID
                            )
                            activity.startActivity(intent)
                        }
                    }
                }
                Status.ERROR -> {
                    activity.hideLoading()
                    AlertDialog.Builder(activity).apply {
                        setTitle("Alert")
                        setMessage("This badge’s QR Code data is not available at this time. Choose ‘Refresh Schedule’ when connected to the Internet")
                        // Only this OK button restarts the camera after a failed submit.
                        setPositiveButton(activity.getString(R.string.button_ok)) { dialog, _ ->
                            onDialogDismissed(activity, dialog)
                        }
                        show()
                    }
                }
                // Loading state only toggles the progress bar; hideLoading in SUCCESS/ERROR clears
                // it.
                Status.LOADING -> activity.onDataChanged()
                else -> {}
            }
        }

        /**
         * Check-in timer completion: close the dialog, then register the handler and reopen the
         * camera.
         */
        private fun dismissAndResume(dialog: CheckInDialog, activity: LeadScannerActivity) {
            dialog.dismiss()
            activity.startScanner()
        }

        /**
         * SUCCESS stores the data, populates the header views, builds or collapses the secondary
         * menu, colours the separator and only then starts the camera; ERROR shows the error
         * message and leaves the camera off. Other states are ignored.
         */
        private fun onScannerDataResult(result: Resource<*>, activity: LeadScannerActivity) {
            when (result.status) {
                Status.SUCCESS -> {
                    activity.hideLoading()
                    activity.leadScannerData = result.data as LeadScannerData

                    activity.analytics.displayImageWithListener(
                        activity.ivLogo,
                        activity.leadScannerData?.logoUri,
                        LogoLoadingListener(activity)
                    )

                    activity.tvTitle.text = activity.leadScannerData?.title
                    activity.tvName.text = activity.leadScannerData?.name

                    // let is used without ?. so it may be null; isNullOrEmpty covers both null and
                    // "", which hide the view with GONE instead of showing a blank line.
                    activity.leadScannerData?.position.let {
                        if(!it.isNullOrEmpty()) {
                            activity.tvPosition.visibility = View.VISIBLE
                            activity.tvPosition.text = activity.leadScannerData?.position
                        }else
                            activity.tvPosition.visibility = View.GONE

                    }

                    activity.leadScannerData?.organization.let {
                        if(!it.isNullOrEmpty()) {
                            activity.tvOrganization.visibility = View.VISIBLE
                            activity.tvOrganization.text = activity.leadScannerData?.organization
                        }else
                            activity.tvOrganization.visibility = View.GONE

                    }

                    val data = activity.leadScannerData!!
                    val secondaryMenuJsonString = data.secondaryMenuJson
                    // A null or empty menu JSON collapses the menu area to zero height instead of
                    // rendering.
                    if(!secondaryMenuJsonString.isNullOrEmpty()) {
                        // The callback handler gets the conference, account details and tile
                        // analytics the menu buttons act on.
                        val callbackHandler = MenuState(activity).apply {
                            setConference(data.conference)
                            setAccountDetails(data.accountDetails)
                            setTile(data.tileScreenAnalytics)
                        }

                        MenuViewBuilder().apply {
                            setActivity(activity)
                            setImageLoader(activity.analytics)
                            setConference(data.conference)

                            // Add instruction popup to the secondary menu's instructions button

                            val gson = Gson()
                            // The menu JSON is parsed so the instructions button can be edited,
                            // then re-serialized below; a malformed string makes Gson throw here.
                            val secondaryMenuJson = gson.fromJson(secondaryMenuJsonString, SecondaryMenuJson::class.java)

                            // Matches the first button whose accessibility label equals the
                            // localized instructions string, case-insensitively (e.g.
                            // "INSTRUCTIONS" matches "Instructions"), turns it into a popup with
                            // the configured instructions text, and stops at that first match.
                            for (button: SecondaryMenuButton in secondaryMenuJson.getHsMenuBtns()) {
                                if (button.getAccessibilityLabel().equals(activity.resources.getString(R.string.instructions), ignoreCase = true)
                                ) {
                                    button.setPopUpStyle(1)
                                    button.setPopUpTitle(button.getAccessibilityLabel())
                                    button.setPopUpBody(activity.configInfo.velriVik.labels.instructions)
                                    break
                                }
                            }

                            // The builder receives the edited JSON, not the original string.
                            setLabel(gson.toJson(secondaryMenuJson))

                            setImageView(activity.secondaryMenuBackground)
                            setRelativeLayout(activity.secondaryMenuLayout)
                            setLinearLayout(activity.secondaryMenuIconLayout)
                            setCallbackHandler(callbackHandler)
                        }.createRenderer().render()
                    } else
                        ViewUtils.setHeight(0, activity.secondaryMenuLayout)

                    // navBgColor must be a string Color.parseColor accepts, such as "#1A2B3C", or
                    // parsing throws.
                    activity.separatorView.background = ColorDrawable(Color.parseColor(data.conference.config.navBgColor))

                    activity.startScanner()
                }
                Status.ERROR -> {
                    val errorMsg = result.error?.message
                    activity.hideLoading()
                    activity.showAlert("Alert", errorMsg)
                }
                else -> {}
            }
        }

        /**
         * Alert OK handler: closes the dialog and resumes scanning.
         */
        private fun onDialogDismissed(activity: LeadScannerActivity, inf: DialogInterface) {
            inf.dismiss()
            activity.startScanner()
        }

        /**
         * Delayed restart used after an invalid scan.
         */
        private fun resumeScanner(activity: LeadScannerActivity) {
            activity.startScanner()
        }
    }

    /**
     * Injection runs before super.onCreate so injected fields are ready for the base class and for
     * the view-model setup below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentViewAndBind(R.layout.activity_lead_scanner)

        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadScannerViewModel::class.java)
        deviceGuid = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        deviceName = AppHelper.getDeviceName()

        // Both observers are bound to this activity's lifecycle, so results are delivered only
        // while it is at least started.
        viewModel.scannerDataResult.observe(this) { onScannerDataResult(it, this) }
        viewModel.leadSubmitResult.observe(this) { onLeadSubmitResult(it, this) }
    }

    @Subscribe
    fun onEvent(event: DefaultEvent) {
        // Shows the current time in the America/New_York zone in 12-hour hh:mm:ss form whenever a
        // DefaultEvent is posted.
        AppHelper.showToast(this, DateTimeFormatter.ofPattern("hh:mm:ss").format(LocalTime.now(ZoneId.of("America/New_York"))))
    }

    /**
     * The camera is started here only when data is already loaded; otherwise the fetch's SUCCESS
     * handler starts it.
     */
    override fun onStart() {
        super.onStart()
        if (leadScannerData != null) startScanner()
        else {
            viewModel.getLeadScannerData()
        }
    }

    override fun onStop() {
        super.onStop()
        // The timer is disposed before stopping the camera so a pending restart cannot reopen it
        // after stop.
        resumeTimer?.dispose()
        mScannerView.stopCamera()
        mScannerView.setResultHandler(null)
    }

    /**
     * Registers the handler before opening the camera so the first decoded frame is delivered.
     */
    private fun startScanner() {
        mScannerView.setResultHandler(this)
        mScannerView.startCamera()
    }

    /**
     * Stops the camera and unregisters at once so no further frames arrive while this scan is
     * processed; every path ends with a submit, whose result handler resumes scanning, or with the
     * 4-second retry in the catch block.
     */
    override fun handleResult(rawResult: Result) {
        mScannerView.stopCamera()
        mScannerView.setResultHandler(null)

        try {
            val scanResult = rawResult.text?.trim()

            var scanResultPrepared = scanResult

            val config = configInfo.eventJson.badgeSettings

            // Handle find/replace functionality for before decode.
            for (item in config.findReplaceList.orEmpty()) {
                // Before-decode rules run in list order, each replacing every literal occurrence;
                // e.g. find "-" with replace "" turns "12-34" into "1234".
                if (item.beforeDecode &&
                    item.find != null &&
                    item.replace != null &&
                    scanResultPrepared != null
                ) {
                    scanResultPrepared =
                        scanResultPrepared.replace(item.find, item.replace)
                }
            }

            // Handle decode.
            if (config.decode == "1") {
                // Decoding happens only when the setting is exactly the string "1".
                scanResultPrepared = AppHelper.decodeBase64Safe(scanResultPrepared)
            }


            // Second pass over the same list, applying only rules whose beforeDecode flag is
            // false, to the decoded text.
            for (item in config.findReplaceList.orEmpty()) {
                // Handle find/replace functionality for after decode.
                val find = item.find
                val replace = item.replace
                if (!item.beforeDecode &&
                    find != null &&
                    replace != null &&
                    scanResultPrepared != null
                ) {
                    scanResultPrepared = scanResultPrepared.replace(find, replace)
                }
            }

            // Get and store account ID.
            var scannedAccountId = -1
            // Lowercased so it can be compared with the lowercased format tokens below.
            val lookupField = config.lookupField?.lowercase()
            val delimitedScanData = scanResultPrepared?.split(config.delimination!!)
            val delimitedStringFormat = config.stringFormat?.split(config.delimination!!)

            // If either list is null no lookup happens and the ID stays -1, which is treated as an
            // invalid scan below.
            if(delimitedStringFormat != null && delimitedScanData != null) {
                // A lookup field joined with "+" (e.g. "email+firstname") takes the name-based
                // path; anything else is a single-field lookup.
                if (lookupField == null || lookupField.contains("+")) {
                    if (lookupField == null) {
                        scannedAccountId = -1
                    }else {
                        var firstname: String? = null
                        var lastname: String? = null
                        var email: String? = null

                        // Each listed field scans every scan item whose format token contains
                        // "@field@"; scan items beyond the format's length are skipped.
                        val split = lookupField.split("+")

                        for (field in split) {
                            println("AAAAA field : " + field + ")")

                            var itemIndex = 0
                            var found = false
                            for (item in delimitedScanData) {
                                println("AAAAA    item : " + item)
                                if (delimitedStringFormat.size > itemIndex) {
                                    print("AAAAA formatToken : " + delimitedStringFormat[itemIndex].lowercase())
                                    if (delimitedStringFormat[itemIndex].lowercase().contains("@$field@")) {
                                        when (field) {
                                            "email" -> {
                                                print("AAAAA email = " + field)
                                                found = true
                                                email = item
                                            }
                                            "firstname" -> {
                                                print("AAAAA firstname = " + field)
                                                found = true
                                                firstname = item
                                            }
                                            "lastname" -> {
                                                print("AAAAA lastname = " + field)
                                                found = true
                                                lastname = item
                                            }
                                            else -> Logger.logDebug("Unknown lookup field $field")
                                        }
                                    }
                                }
                                itemIndex++
                            }

                            // If we didn't find anything reset all values
                            if (!found) {
                                firstname = null
                                lastname = null
                                email = null
                            }
                        }
                        // If we didn't find anything don't try and search
                        if (firstname == null && lastname == null && email == null) {
                            scannedAccountId = -1
                        }else {
                            // Whichever of email, first and last name were found are passed,
                            // unfound ones as null; -1 back means no match.
                            scannedAccountId = leadScannerUtil.findAccountIdByName(
                                email,
                                firstname,
                                lastname
                            )
                            if (scannedAccountId == -1) Logger.logDebug("Failed to find account ID - Can't find account ID for $lookupField")
                        }
                    }
                } else {
                    // Single-field path: every position whose token matches triggers a lookup, so
                    // a later match overwrites an earlier result.
                    var itemIndex = 0
                    run {
                        for (item in delimitedScanData) {
                            if (delimitedStringFormat.size > itemIndex) {
                                if (delimitedStringFormat[itemIndex].lowercase().contains("@$lookupField@")) {
                                    when (lookupField) {
                                        "accountid" -> {
                                            // A non-numeric item throws NumberFormatException
                                            // here, which the catch turns into the invalid-QR
                                            // toast.
                                            scannedAccountId = item.toInt()
                                        }
                                        "email" -> {
                                            // If we're looking up by email
                                            scannedAccountId = leadScannerUtil.findAccountIdByEmail(item)
                                        }
                                        "memberid" -> {
                                            scannedAccountId = leadScannerUtil.findAccountIdByMemberId(item)
                                        }
                                        "regid" -> {
                                            scannedAccountId = leadScannerUtil.findAccountIdByRegId(item)
                                        }
                                        else -> {
                                            Logger.logDebug("Unknown lookup field $lookupField")
                                            scannedAccountId = -1
                                        }
                                    }
                                    if (scannedAccountId == -1) Logger.logDebug("Failed to find account ID - Can't find account ID for $lookupField")
                                }
                                itemIndex++
                            }
                        }
                    }
                }
            }

            // Store a random UUID for this scan
            val deviceUuid = UUID.randomUUID().toString()


            // Get and store the device date/time
            val currentTime =
                LocalDateTime.now().toString("yyyy-MM-dd h:mm:ss a")

            // The exhibitor and staff ids of the lead JSON go with the scan.
            val leadInfoAccountId =
                leadScannerData!!.accountDetails.leadJsonObject.leadInfo.exhibitorId

            // Store accountDetails account id.
            val accountId = leadScannerData!!.accountDetails.accountID
            // Holds staffId, while leadInfoAccountId holds exhibitorId; both are passed to
            // submitLead by position.
            val exhibitorInfoAccountId =
                leadScannerData!!.accountDetails.leadJsonObject.leadInfo.staffId
            // leadScannerData!! is dereferenced inside the try, so missing data also ends in the
            // invalid-QR toast.
            val eventId = leadScannerData!!.eventId

            // Get and store license ID.
            val licenseId = intent.getIntExtra("LICENSE_ID", -1)

            // An unresolved account is routed through the same catch as parse failures, so every
            // bad scan gets one toast and one delayed restart.
            if (scannedAccountId == -1)
                throw Exception()

            // The outcome returns through leadSubmitResult to onLeadSubmitResult, which decides
            // how scanning resumes.
            viewModel.submitLead(
                eventId,
                leadInfoAccountId,
                accountId,
                exhibitorInfoAccountId,
                deviceGuid,
                deviceName,
                scannedAccountId,
                licenseId,
                deviceUuid,
                currentTime
            )
        } catch (e: Exception) {
            // Any failure above, such as a missing delimiter, a bad number, no matching account or
            // missing data, shows the invalid-QR toast in the nav colour.
            showToast(
                Color.parseColor(configInfo.navBgColor),
                getString(R.string.lr_invalid_qr_code_error)
            )
            // Stored so onStop can cancel the 4-second restart.
            resumeTimer = Completable.timer(4, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(Action { resumeScanner(this) })
        }
    }

    /**
     * The banner is resolved with the "Home" key.
     */
    override fun setupViews() = setBannerView(
        BannerViewBinder(
            appInfo,
            bannerView,
            analytics,
            tileHelper
        ).resolveBanner("Home")
    )

    /**
     * Skips the view update once the activity is finishing or destroyed, since results can arrive
     * late.
     */
    override fun onDataChanged() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.VISIBLE
        }
    }

    /**
     * INVISIBLE keeps the progress bar's layout space, so the layout does not shift when loading
     * ends.
     */
    override fun hideLoading() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.INVISIBLE
        }
    }

    /**
     * Base-class hooks: the injected factory plus this activity as view-model store and lifecycle
     * owner.
     */
    override fun getSavedStateOwner(): ViewModelFactory = viewModelFactory

    override fun getViewModelSource(): ViewModelStoreOwner = this

    override fun getLifecycleSource(): LifecycleOwner = this
}
