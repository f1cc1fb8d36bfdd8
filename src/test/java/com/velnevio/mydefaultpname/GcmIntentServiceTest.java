package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A data message becomes one notification with its title and text, opening ContainerLoadActivity. */
    @Test
    public void dataMessageShowsNotificationThatOpensTheApp() throws Exception {
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("title", "Keynote moved")
                .addData("message", "Hall B at 10:00")
                .build());

        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Keynote moved", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Hall B at 10:00", n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ContainerLoadActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A message without data shows nothing. */
    @Test
    public void emptyMessageShowsNothing() throws Exception {
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").build());

        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }
}
