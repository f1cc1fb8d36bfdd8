/*
 * Runs a camera QR scanner screen and routes each decoded text. onCreate limits the
 * ZXingScannerView to QR codes and observes the BadgeQrViewModel response through ContactCallback.
 * onResume and onPause attach and detach this activity as the result handler around starting and
 * stopping the camera. Text containing badging goes to BadgeScannedQr with a conference, and other
 * text goes to DefaultBannerController and the screen closes at once. A QRBadgeScannedEvent shows
 * the progress bar and submits the data. handleResponse then hides the bar, shows the transaction
 * message as a toast and finishes.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.os.Bundle
import app.util.SharedHelpers
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import events.TaskEvent
import app.callbacks.ContactCallback
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserRepository
import com.velnevio.mydefaultpname.badges.BadgeQrViewModel
import com.velnevio.mydefaultpname.badges.BadgeScannedQr
import com.velnevio.mydefaultpname.badges.QRBadgeResponse
import com.velnevio.mydefaultpname.badges.QRBadgeScannedEvent
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import app.model.ScannerClosedEvent
import app.table.DefaultBannerController
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.session.SessionState
import app.util.AppHelper

class TaskScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {

    private lateinit var viewModel: BadgeQrViewModel
    private lateinit var progressBar: ProgressBar
    /**
     * This is nullable but is assigned in onCreate. onPause and onResume dereference it with !!,
     * so they rely on onCreate having run first.
     */
    private var scannerView: ZXingScannerView? = null

    override fun setupViews() {
        // Resolves the banner for the Home key and installs it on this screen.
        val resolveBanner = BannerViewBinder(appInfo, bannerView, analytics, tileHelper).resolveBanner("Home")
        setBannerView(resolveBanner)
    }

    override fun handleResult(rawResult: Result) {

        val contents = rawResult.text

        // The raw contents are logged only when AppHelper.hasText rejects the taskid extra.
        if (!AppHelper.hasText(intent.getStringExtra("taskid"))) {
            SharedHelpers.logDebug(contents)
        }

        val c = rawResult.text

        // This is a plain substring test. Any text with badging anywhere in it, such as a longer
        // URL containing that word, takes the badge path.
        if (c.contains("badging")) {

            val conference: Conference

            // With an accountId extra, the scan is attributed to the stored AppUser for that
            // account in this event, rather than to the activity's own conference.
            if (intent.getStringExtra("accountId") != null) {
                val userDao = AppUserRepository(applicationContext)
                val accountId = intent.getStringExtra("accountId")

                val qb = SessionState()
                qb.putLabel("accountID", accountId)
                qb.putLabel("appEventID", this.conference.eventId)

                // Closes the screen if no AppUser matches the account and event labels.
                val au = userDao.findFirst(qb) as? AppUser
                if (au == null) {
                    finish()
                    return
                }

                // The substitute conference carries only these account details; its other three
                // constructor arguments are null.
                val accountDetails = AccountDetails()

                accountDetails.accountID = au.getAccountID()
                accountDetails.accountEmail = au.getEmail()
                accountDetails.appEventID = this.conference.eventId

                conference = Conference(accountDetails, null, null, null)
            } else {
                conference = this.conference
            }

            val handler = BadgeScannedQr()

            // This branch does not call finish, so the screen stays open until something else
            // closes it, such as handleResponse.
            handler.handleScan(this@TaskScannerActivity, rawResult.text, conference)
        } else {
            val handler = DefaultBannerController(26)
            // Here conference names the activity's own property, because the local val declared
            // above is only in scope inside the badging branch.
            handler.handleScan(this@TaskScannerActivity, rawResult.text, conference)
            finish()
        }
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers. It touches the lateinit
         * progressBar, so it must only run after onCreate.
         */
        @JvmStatic
        fun handleResponse(activity: TaskScannerActivity, qrBadgeResponse: QRBadgeResponse) {
            activity.progressBar.visibility = View.INVISIBLE
            AppHelper.showToast(activity, qrBadgeResponse.getTransactionMessage())
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qrscan)

        viewModel = ViewModelProvider(this).get(BadgeQrViewModel::class.java)

        scannerView = findViewById(R.id.scanner_view)
        // Restricting decoding to QR_CODE keeps other barcode types from ever reaching
        // handleResult.
        val formatList = listOf(BarcodeFormat.QR_CODE)
        scannerView!!.setFormats(formatList)

        progressBar = findViewById<ProgressBar>(R.id.progressbar)!!

        // The optional titleExtra replaces the status text; without it, the layout's own text
        // stays.
        val extras = intent.getStringExtra("titleExtra")

        if (extras != null) {
            val status = findViewById<TextView>(R.id.status_view)
            status?.text = extras
        }

        // This activity is the lifecycle owner, so responses reach ContactCallback only while the
        // activity is started.
        viewModel.getResponse().observe(this, ContactCallback(this, 7))
    }

    override fun onPause() {
        super.onPause()
        // Stop camera on pause
        scannerView!!.stopCamera()
        // Detaching the handler means no decoded result reaches this activity while it is paused.
        scannerView!!.setResultHandler(null)
    }

    override fun onResume() {
        super.onResume()
        // The handler is set before the camera starts, so the first decoded frame has a receiver.
        scannerView!!.setResultHandler(this)
        scannerView!!.startCamera()
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // The event is posted after the default back handling, so subscribers learn that the
        // scanner was closed by a back press.
        EventBus.getDefault().post(ScannerClosedEvent())
    }

    /**
     * With priority 1, EventBus delivers this event here before lower-priority subscribers on the
     * same posting thread. A null event throws at data!!.
     */
    @Subscribe(priority = 1)
    fun onEvent(data: QRBadgeScannedEvent?) {

        progressBar.visibility = View.VISIBLE

        viewModel.submitQrData(data!!)

    }

    @Subscribe(priority = 1)
    override fun onEvent(ev: TaskEvent) {

    }
}
