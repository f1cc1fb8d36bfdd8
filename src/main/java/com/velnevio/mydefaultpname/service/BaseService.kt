/*
 * Base for started services that puts each one in the foreground with an ongoing notification
 * titled with the concrete subclass's simple name. The notification is posted on creation and
 * again on every start command. On Android Q and later, the data sync foreground type is declared.
 */
package com.velnevio.mydefaultpname.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.velnevio.eventsatfmi.R
import java.util.Random

abstract class BaseService : Service() {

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
     * This is not final, so a subclass that overrides it without calling super skips the repeated
     * notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showForegroundNotification()

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        // Returning null means clients cannot bind, so these services are only started.
        return null
    }


}
