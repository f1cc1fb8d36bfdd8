/*
 * Turns each incoming Firebase data message into a system notification that opens
 * ContainerLoadActivity. When the service is told messages were deleted, it restarts
 * FcmRegistrationService as a foreground service. onMessageReceived builds the notification from
 * the "message" and "title" data fields, and no state is kept between calls.
 */
package com.velnevio.mydefaultpname;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.gcm.FcmRegistrationService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class GcmIntentService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {

        Map<String, String> data = message.getData();
        // A message whose data map is empty, such as a notification-only payload, produces no
        // notification here.
        if (data.size() > 0) {
            String msg = data.get("message");
            String title = data.get("title");

            Context context = this.getApplicationContext();
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(context, ContainerLoadActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 and an equal intent make every notification share one PendingIntent,
            // and FLAG_UPDATE_CURRENT updates that one in place.
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The app's short name is the heading, the "title" field is the body text and the
            // "message" field is the subtext.
            Notification.Builder mBuilder =
                    new Notification.Builder(context)
                            .setContentTitle(context.getString(R.string.app_name_short))
                            .setContentText(title)
                            .setContentIntent(intent)
                            .setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_LIGHTS)
                            .setSubText(msg)
                            .setOnlyAlertOnce(true);

            mBuilder.setSmallIcon(R.drawable.ic_notification);

            // Channel ids exist only from API 26, so older versions skip this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId("default");
            }

            Random random = new Random();
            // The id is drawn from 0 to 4999, so notifications usually stack; a repeated id
            // replaces the earlier one if it is still shown.
            int randomNum = random.nextInt(5000);
            mNotificationManager.notify(randomNum, mBuilder.build());
        }
    }

    @Override
    public final void onDeletedMessages() {
        Intent i = new Intent(this, FcmRegistrationService.class);

        AppHelper.getPrefWithSuffix("loadedEventID", "-1");
        // ContextCompat uses startForegroundService from API 26 and plain startService before
        // that.
        ContextCompat.startForegroundService(this, i);
    }

}
