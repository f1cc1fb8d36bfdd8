package com.velnevio.mydefaultpname.feed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.OnClick
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.photos.PhotoData
import app.photos.PhotoDao
import image.display.ImageCacheRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.scanner.ActionTask
import app.util.AppHelper
import app.util.HttpPoster
import java.util.HashMap
import java.util.UUID

/**
 * Simple class to post an image to the server
 *
 */
class TearSheetFeedActivity : BaseActivity() {
    @BindView(R.id.toolbar)
    @JvmField
    var toolbar: Toolbar? = null

    @BindView(R.id.caption)
    @JvmField
    var newCaption: EditText? = null

    @BindView(R.id.tv_save)
    @JvmField
    var saveButton: TextView? = null

    @BindView(R.id.camera_picture)
    @JvmField
    var cameraPicture: ImageView? = null

    private var deletePhotoFlag = false

    private var photoUri: String? = null

    private var launchCameraOnStart = false

    private var channel: String? = null

    override fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewAndBind(R.layout.activity_tear_sheet_feed)
        findViewById<View>(R.id.holder)!!.visibility = View.GONE

        setSupportActionBar(toolbar)

        AppHelper.setWindowStatusBar(
            this,
            configInfo.navigationForegroundColor,
            configInfo.navigationBackgroundColor
        )

        val elementColor = configInfo.navigationForegroundColor
        saveButton!!.setTextColor(elementColor)

        launchCameraOnStart = intent.getBooleanExtra("SHOULDLAUNCHCAMERAEXTRA", false)
        channel = intent.getStringExtra("CHANNEL")
        // A missing or blank channel falls back to "General".
        if (!AppHelper.hasText(channel)) {
            channel = "General"
        }

        photoUri = intent.getStringExtra("PhotoUriExtra")

        // Saved state wins over the intent extra, so a rotation keeps the photo and delete flag
        // already in use.
        if (savedInstanceState != null) {
            deletePhotoFlag = savedInstanceState.getBoolean(deletePhotoState)
            photoUri = savedInstanceState.getString(photoUriState)
        }

        if (photoUri != null) {
            showPhoto(photoUri!!)
        }

        // When the camera opens at start, the caption does not take focus or force the keyboard
        // open.
        if (launchCameraOnStart) {
            ActionTask(9, this, channel).start()
        } else {
            if (newCaption!!.requestFocus()) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(deletePhotoState, deletePhotoFlag)
        // A null photoUri is not stored, so on restore getString yields null and no photo is
        // shown.
        if (photoUri != null) {
            outState.putString(photoUriState, photoUri)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // Only an OK result for request 7 is handled. The screen finishes before the
                // result is passed on, so handlePhotoResult is given this activity while it is
                // finishing.
                7 -> {
                    if (AppHelper.hasText(AppHelper.pendingImageUri.toString())) {
                        finish()
                        AppHelper.handlePhotoResult(
                            this,
                            requestCode,
                            conference,
                            intent
                        )
                    }
                }
            }
        }
    }


    /**
     * Show the specified photo
     */
    private fun showPhoto(uri: String) {
        analytics.displayImageWithListener(cameraPicture, uri, PhotoLoadListener())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val elementColor = configInfo.navigationForegroundColor
        val navigationBackgroundColor = configInfo.navigationBackgroundColor
        val drawingHost = DrawingHost(elementColor, navigationBackgroundColor)
        drawingHost.inflateMenu(toolbar, menu, menuInflater)
        return true
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_cancel)
    fun cancelPost() {
        finish()
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_save)
    fun postData() {
        // Create UUID
        val uuid = UUID.randomUUID()
        val timestamp = System.currentTimeMillis()

        // slide the keyboard down first
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before the loading overlay replaces the photo layout.
        inputMethodManager.hideSoftInputFromWindow(newCaption!!.windowToken, 0)
        findViewById<View>(R.id.holder)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.loading)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.photo_layout)!!.visibility = View.GONE
        val data = PhotoData().apply {
            photoCaption = newCaption!!.text.toString()
            photoGUID = uuid.toString()
            this.timestamp = timestamp.toString() + ""
            appEventID = conference!!.account.appEventID
            appClientID = conference!!.account.appClientID
            // Without a pending image the save stops here and the photo layout is shown again.
            if (AppHelper.pendingImageUri == null) {
                Toast.makeText(
                    EventScribeApplication.getInstance(),
                    "Unable to save picture.",
                    Toast.LENGTH_LONG
                ).show()
                findViewById<View>(R.id.holder)!!.visibility = View.GONE
                findViewById<View>(R.id.loading)!!.visibility = View.GONE
                findViewById<View>(R.id.photo_layout)!!.visibility = View.VISIBLE
                return
            }
            filename = AppHelper.pendingImageUri.toString()
        }

        // The photo record is saved locally before upload, so it persists whether or not the post
        // succeeds.
        val dao = PhotoDao()
        dao.save(data)
        val map = HashMap<String?, String?>()
        val details = EventScribeApplication.getAccountDetails()
        map["accountFirstName"] = details.accountFirstName
        map["eventID"] = conference.eventId
        map["presentationID"] = intent.getStringExtra("presentationId")
        map["accountID"] = details.accountID
        map["accountLastName"] = details.accountLastName
        map["comment"] = newCaption!!.text.toString()
        map["clientID"] = conference.clientId
        map["UploadSlot1"] = data.filename

        // The bitmap comes from the launching intent's extra, not the restored photoUri.
        val mapUri = intent.getStringExtra("PhotoUriExtra")
        val imageLoader = ImageCacheRegistry.getOrCreate(0)
        try {
            val bmp = imageLoader.loadBitmap(mapUri)
            // A bitmap that fails to load leaves ba null, and the form fields are still posted
            // without image bytes.
            val ba = bmp?.let { AppHelper.compressBitmap(it, 1000000, 3200) }
            // Upload in the background, then report the result on the main thread
            GlobalScope.launch {
                val url = String.format(
                    "%s/app/logistics/meetingPlanners/PhotoPush2016-01.asp?source=android",
                    conference!!.app.serverUrl
                )
                val resultDecision = HttpPoster.post(url, map, ba, 0)
                withContext(Dispatchers.Main) {
                    findViewById<View>(R.id.loading)!!.visibility = View.GONE
                    finish()
                    if (resultDecision) {
                        AppHelper.showToast(
                            this@TearSheetFeedActivity,
                            "Photo saved to Harvester and it is available in the Tear Sheet for this presentation"
                        )
                    } else {
                        AppHelper.showToast(this@TearSheetFeedActivity, "Unable to send Photo data")
                    }
                }
            }
        } catch (error: OutOfMemoryError) {
            Logger.logThrowable(error)
        }
    }

    companion object {
        /**
         * Bundle keys for the state kept across recreation.
         */
        private const val deletePhotoState = "deletePhotoState"
        private const val photoUriState = "photoUriState"
    }
}
