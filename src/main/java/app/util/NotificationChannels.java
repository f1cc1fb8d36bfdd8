/*
 * Helpers for API 26 notification features: two channel factories with fixed ids, plus setters for
 * light, lockscreen visibility, vibration and sound. Settings applied through these take effect
 * only if they are set before the channel is registered with NotificationManager.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

public abstract class NotificationChannels {
    public static NotificationChannel createSyncChannel() {
        // IMPORTANCE_NONE stops notifications posted to this channel from being shown.
        return new NotificationChannel("com.velnevio.eventsatfmi",
                "Syncing...",
                NotificationManager.IMPORTANCE_NONE);
    }

    public static NotificationChannel createDefaultChannel(String channelName) {
        return new NotificationChannel("default", channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void noop() {
    }

    public static void enableBlueLight(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static void clipOutBounds(Canvas canvas, RectF rectF) {
        // Canvas.clipOutRect needs API 26, like the channel calls.
        canvas.clipOutRect(rectF);
    }

    public static void setLockscreenPrivate(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    public static void setLockscreenSecret(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void disableSound(NotificationChannel channel) {
        // A null sound URI with null attributes leaves the channel silent.
        channel.setSound(null, null);
    }
}
