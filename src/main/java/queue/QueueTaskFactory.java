package queue;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.BaseNetworkTask;
import com.velnevio.mydefaultpname.network.NetworkHelper;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationLoader;
import com.velnevio.mydefaultpname.reporting.ReportingClient;
import com.velnevio.mydefaultpname.reporting.TimeSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

/**
 * Makes the task of the queue service for the "serviceableExtra" of its intent: 0 records the time
 * spent on a screen, 1 downloads slide images into the image cache, 2 downloads the slide audio of a
 * presentation into the app's files.
 */
public final class QueueTaskFactory {

	private Context context;

	public QueueTaskFactory(Context context) {
		this.context = context;
	}

	public QueueTask createTask(int type) {
		switch (type) {
			case 1:
				return new SlideImageTask(context.getApplicationContext());
			case 2:
				return new SlideAudioTask(context.getApplicationContext());
			case 0:
			default:
				return new TimeSpentTask(context.getApplicationContext());
		}
	}

	/**
	 * Drops the factory's hold on the service; the tasks it made keep the application context.
	 */
	public void release() {
		context = null;
	}

	/**
	 * Stores the time spent on a screen ("tagExtra", "timeSpentExtra" in milliseconds, ending now)
	 * as a time saver entry of the event ("eventId").
	 */
	private static final class TimeSpentTask implements QueueTask {

		private final Context context;

		TimeSpentTask(Context context) {
			this.context = context;
		}

		@Override
		public void handle(Intent intent) {
			String eventId = intent.getStringExtra("eventId");
			long elapsed = intent.getLongExtra("timeSpentExtra", 0L);
			long end = System.currentTimeMillis();
			TimeSaver entry = new TimeSaver();
			entry.setAppEventID(eventId);
			Conference conference = Conference.getConference(eventId);
			if (conference != null) {
				entry.setAppClientID(conference.getClientId());
			}
			entry.setScreenName(intent.getStringExtra("tagExtra"));
			entry.setStartTime(end - elapsed);
			entry.setEndTime(end);
			entry.setElapsedTime(elapsed);
			new ReportingClient(context, 1).add(entry);
		}

		@Override
		public void cancel() {
		}
	}

	/**
	 * Saves the slide images of "imageUris" into the image cache; with "wifiOnly" set, only while
	 * the device is on Wi-Fi.
	 */
	private static final class SlideImageTask implements QueueTask {

		private final Context context;
		private volatile boolean cancelled;

		SlideImageTask(Context context) {
			this.context = context;
		}

		@Override
		public void handle(Intent intent) {
			boolean wifiOnly = intent.getBooleanExtra("wifiOnly", false);
			List<String> uris = intent.getStringArrayListExtra("imageUris");
			if (uris == null) {
				return;
			}
			for (String uri : new ArrayList<String>(uris)) {
				if (cancelled || (wifiOnly && !app.util.SharedHelpers.isOnWifi(context))) {
					return;
				}
				BaseNetworkTask.cacheImage(uri);
			}
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}

	/**
	 * Downloads the slide audio files of the presentation "idExtra" of the event "eventId" (the
	 * updated slides when "updatedSlides" is set) into the app's files, where the player looks for
	 * them first; files already there are kept.
	 */
	private static final class SlideAudioTask implements QueueTask {

		private final Context context;
		private volatile boolean cancelled;

		SlideAudioTask(Context context) {
			this.context = context;
		}

		@Override
		public void handle(Intent intent) {
			try {
				Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
				Presentation presentation = new PresentationLoader(context, conference)
						.getById(intent.getStringExtra("idExtra"));
				if (presentation == null) {
					return;
				}
				boolean updated = intent.getBooleanExtra("updatedSlides", false);
				int count = presentation.getSlidesCount(updated);
				for (int slide = 1; slide <= count && !cancelled; slide++) {
					File file = new File(context.getFilesDir(), presentation.getAudioFilename(slide, updated));
					if (!file.exists()) {
						NetworkHelper.downloadFile(presentation.getAudioFileURL(slide, updated),
								file.getAbsolutePath());
					}
				}
			} catch (Exception e) {
				Logger.logThrowable(e);
			}
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
