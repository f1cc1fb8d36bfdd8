/*
 * Shows a full-screen splash image, starts a storage permission request, and decides where the app
 * goes next. routeToStart loads the saved settings (or creates and stores defaults), publishes
 * them to EventScribeApplication, and then either enqueues a unique WorkManager job for the stored
 * event id or schedules a two-second delayed navigation built from stored preferences. A
 * ContainerNavigator posted on the event bus is handed to the UI thread as ActionRunnable code 1,
 * which opens the navigator with this activity and then finishes it. The delay's observer is kept
 * in a field so onDestroy can dispose it.
 */
package com.velnevio.mydefaultpname

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.callbacks.ContactCallback
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.container.ContainerNavigator
import com.velnevio.mydefaultpname.container.ContainerWorkService
import com.velnevio.mydefaultpname.settings.SettingsInfo
import com.velnevio.mydefaultpname.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import app.log.Logger
import org.greenrobot.eventbus.Subscribe
import app.scanner.StoragePermissionRequest
import app.calendar.CalendarOptionSaver
import app.util.AppHelper
import java.util.concurrent.TimeUnit

class ContainerLoadActivity : BaseActivity() {

    /**
     * Delay before scheduled navigation fires, converted to Long for Completable.timer.
     */
    private val timeoutSeconds = 2
    /**
     * Null until scheduleNavigation runs; kept only so onDestroy can cancel a timer that is still
     * pending.
     */
    private var timeoutObserver: CallbackCompletableObserver? = null

    override fun setupViews() { /* no-op */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.splash)
        val splash = findViewById<ImageView>(R.id.splash)
        splash!!.setImageResource(R.drawable.container_splash)

        // Permissions flow
        StoragePermissionRequest.create(
            this,
            StoragePermissionCallback(this)
        ).request()
    }

    override fun onDestroy() {
        // Disposing a pending timer keeps its completion callback from running after the activity
        // is destroyed.
        timeoutObserver?.let { d ->
            if (!d.isDisposed) {
                d.dispose()
            }
        }

        super.onDestroy()
    }

    /**
     * EventBus delivers on the posting thread by default, so the work is posted to the UI thread;
     * priority 1 puts this subscriber ahead of lower-priority ones for the same event.
     */
    @Subscribe(priority = 1)
    fun onEvent(event: ContainerNavigator) {
        runOnUiThread(ActionRunnable(1, event, this))
    }

    private fun scheduleNavigation(navigator: ContainerNavigator) {

        // 2 seconds, then continue on the main thread
        val timeoutCompletable =
            Completable.timer(timeoutSeconds.toLong(), TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())  // emits on main thread

        // The timer counts on the computation scheduler and completes on the main thread;
        // completion runs ContactCallback with the navigator and code 1, and errors go to
        // Functions.ON_ERROR_MISSING.
        val observer = CallbackCompletableObserver(Functions.ON_ERROR_MISSING, ContactCallback(navigator, 1))
        timeoutCompletable.subscribe(observer)

        timeoutObserver = observer
    }

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun routeToStart(activity: ContainerLoadActivity) {

            var settingsInfo: SettingsInfo?
            try {
                // An IndexOutOfBoundsException here is logged and treated the same as having no
                // saved settings.
                settingsInfo = AppHelper.getSettingsInfo(activity)
            } catch (e: IndexOutOfBoundsException) {
                settingsInfo = null
                Logger.logThrowable(e)
            }

            val cosRepository = CalendarOptionSaver(activity)
            // With no settings, a default SettingsInfo is created and added through
            // CalendarOptionSaver, so the application always receives a non-null value.
            if (settingsInfo == null) {
                settingsInfo = SettingsInfo()
                cosRepository.add(settingsInfo)
            }
            EventScribeApplication.setSettingsInfo(settingsInfo)

            val eventId: String = AppHelper.getStringPref("loadedEventID")

            // The stored string "-1" means no event is loaded; any other value starts container
            // work for that id.
            if (eventId != "-1") {
                val selectedEventID: String = AppHelper.getStringPref("loadedEventID")

                // Build a OneTimeWorkRequest carrying the event id as input data
                val containerWork =
                    OneTimeWorkRequest.Builder(ContainerWorkService::class.java).apply {
                        val inputData = Data.Builder()
                            .putString("containerEventIdExtra", selectedEventID)
                            .build()
                        setInputData(inputData)
                    }.build()

                // REPLACE under the name "containerWork" drops any queued job of that name, so
                // only the newest request is kept.
                WorkManager.getInstance(activity)
                    .enqueueUniqueWork(
                        "containerWork",
                        ExistingWorkPolicy.REPLACE,
                        containerWork
                    )
            } else {

                val janusEventDownloadTime: Int = AppHelper.getUserPrefs()
                    .getLong("janusDownloadTime", 0L).toInt()

                // A download time of 0, which is also the default when the key is missing, sends
                // navigation to type 2.
                if (janusEventDownloadTime != 0) {
                    // Has downloaded: route based on loadedContainerType
                    val loadedContainerType: Int = AppHelper.getUserPrefs()
                        .getInt("loadedContainerType", 2)

                    activity.scheduleNavigation(
                        ContainerNavigator(loadedContainerType, "9381")
                    )
                } else {
                    // Never downloaded: default to type 2
                    activity.scheduleNavigation(
                        ContainerNavigator(2, "9381")
                    )
                }
            }
        }
    }
}
