package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.service.QueueService;

import app.util.AppHelper;

/**
 * Builds the intents that move the user through an event: its login screen, the first screen once
 * the event is loaded, and the report of time spent on a screen.
 */
public final class AppSession {

	/**
	 * DelegatedActivity's delegate id of the login screen.
	 */
	private static final int LOGIN_DELEGATE = 2;

	/**
	 * QueueService's task type of the time-spent report.
	 */
	private static final int TIME_SPENT_TASK = 0;

	private static final AppSession INSTANCE = new AppSession();

	private AppSession() {
		super();
	}

	public static AppSession getInstance() {
		return INSTANCE;
	}

	/**
	 * The login screen of the given event app.
	 */
	public static Intent createLoginIntent(Context context, AppInfo appInfo) {
		Intent intent = new Intent(context, DelegatedActivity.class);
		intent.putExtra("activityDelegateExtraId", LOGIN_DELEGATE);
		if (appInfo != null) {
			intent.putExtra("eventId", appInfo.getEventID());
			intent.putExtra("clientId", appInfo.getClientID());
		}
		return intent;
	}

	/**
	 * The first screen of the loaded event: the next onboarding step the account still has to
	 * pass (consent, profile, terms, settings questions), or the home screen.
	 */
	public static Intent createStartIntent(Context context) {
		return AppHelper.getNextActivityIntent(context, EventScribeApplication.getAccountDetails(),
				EventScribeApplication.getSettingsInfo(), false);
	}

	/**
	 * Asks the queue service to record the time spent on a screen of the event.
	 */
	public Intent createTimeSpentIntent(Context context, Conference conference, String tag,
			long elapsedMillis) {
		Intent intent = new Intent(context, QueueService.class);
		intent.putExtra("serviceableExtra", TIME_SPENT_TASK);
		intent.putExtra("eventId", conference.getEventId());
		intent.putExtra("tagExtra", tag);
		intent.putExtra("timeSpentExtra", elapsedMillis);
		return intent;
	}
}
