package logging;

import android.app.Activity;

import com.velnevio.mydefaultpname.reporting.ReportingClient;
import com.velnevio.mydefaultpname.reporting.TimeSaver;

/**
 * Stores the time spent on one screen, from its resume to its pause, as a time saver entry of the
 * event; run off the main thread.
 */
public final class ScreenViewTask implements Runnable {

	private final long resumedAt;
	private final long pausedAt;
	private final Activity activity;
	private final String screenName;
	private final String eventId;
	private final String clientId;

	public ScreenViewTask(long resumedAt, long pausedAt, Activity activity, String screenName,
			String eventId, String clientId) {
		this.resumedAt = resumedAt;
		this.pausedAt = pausedAt;
		this.activity = activity;
		this.screenName = screenName;
		this.eventId = eventId;
		this.clientId = clientId;
	}

	@Override
	public void run() {
		TimeSaver entry = new TimeSaver();
		entry.setAppEventID(eventId);
		entry.setAppClientID(clientId);
		entry.setScreenName(screenName);
		entry.setStartTime(resumedAt);
		entry.setEndTime(pausedAt);
		entry.setElapsedTime(pausedAt - resumedAt);
		new ReportingClient(activity.getApplicationContext(), 1).add(entry);
	}
}
