/*
 * Base for IntentService subclasses that keeps the service in the foreground. Creation, every
 * start command and every handled intent each post an ongoing notification titled with the
 * concrete subclass's simple name. On Android Q and later, the data sync foreground type is
 * declared.
 */
package com.velnevio.mydefaultpname.service

import android.app.IntentService
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import com.velnevio.eventsatfmi.R
import java.util.Random

abstract class BaseIntentService(name: String) : IntentService(name) {

    private fun showForegroundNotification() {
        val className = this.javaClass.simpleName

        // Uses the channel with id default, which must exist before this runs on Android 8 and
        // later.
        NotificationCompat.Builder(
            this,
            "default"
        ).apply {
            setSmallIcon(R.mipmap.icon)
            setContentTitle(className)
            setOngoing(true)
            setOnlyAlertOnce(true)
        }.also {
            val notification = it.build()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A new random notification id is drawn on every call rather than one being
                // reused.
                startForeground(
                    Random().nextInt(),
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            } else {
                startForeground(Random().nextInt(), notification)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    /**
     * This is final, so subclasses cannot bypass the notification posted on each start command.
     */
    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Subclasses that override this without calling super no longer repeat the notification for
     * each handled intent.
     */
    override fun onHandleIntent(intent: Intent?) {
        showForegroundNotification()
    }


}
