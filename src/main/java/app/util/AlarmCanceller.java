/*
 * Cancels the alarms of seven services. For each one it rebuilds a service PendingIntent with
 * request code 0 and an explicit Intent for the class, then passes it to AlarmManager.cancel.
 * Cancellation matches on Intent equality and request code. So each rebuilt intent must use the
 * same component and code as when the alarm was set, or that alarm keeps firing. Cancelling an
 * alarm that was never set has no effect.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService;
import com.velnevio.mydefaultpname.booths.BoothDownloaderService;
import com.velnevio.mydefaultpname.config.ConfigDownloaderService;
import com.velnevio.mydefaultpname.posters.PosterDownloaderService;
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;
import com.velnevio.mydefaultpname.service.Analytics;
import com.velnevio.mydefaultpname.service.McLippertChecker;

import java.util.concurrent.TimeUnit;

public final class AlarmCanceller {
	public static void cancelAll(Context context) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Newer platform levels require a mutability flag on every PendingIntent and throw without
		// one.
		alarmManager.cancel(PendingIntent.getService(context, 0, new Intent(
				context, McLippertChecker.class),
				PendingIntent.FLAG_IMMUTABLE));

		alarmManager.cancel(PendingIntent.getService(context, 0, new Intent(
				context, AttendeeDownloaderService.class),
				PendingIntent.FLAG_IMMUTABLE));
		alarmManager
				.cancel(PendingIntent.getService(context, 0, new Intent(
						context, BoothDownloaderService.class),
						PendingIntent.FLAG_IMMUTABLE));
		alarmManager
				.cancel(PendingIntent.getService(context, 0, new Intent(
						context, PosterDownloaderService.class),
						PendingIntent.FLAG_IMMUTABLE));
		alarmManager.cancel(PendingIntent.getService(context, 0, new Intent(
				context, PresentationDownloaderService.class),
				PendingIntent.FLAG_IMMUTABLE));
		alarmManager.cancel(PendingIntent.getService(context, 0, new Intent(
				context, ConfigDownloaderService.class),
				PendingIntent.FLAG_IMMUTABLE));
		alarmManager.cancel(PendingIntent.getService(context, 0, new Intent(
				context, Analytics.class), PendingIntent.FLAG_IMMUTABLE));
	}

	static {
		TimeUnit unit = TimeUnit.MINUTES;
		unit.toMillis(30);
		unit.toMillis(5);
		unit.toMillis(60);
		unit.toMillis(30);
	}
}
