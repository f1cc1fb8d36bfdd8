/*
 * Resolves the stored app record for an event and routes the user into the app. If the record
 * isn't stored yet, launch starts a JanusAppDataThread download, waits for it to finish and reads
 * the record again; if it is still missing, a toast is shown and nothing opens. With a record,
 * launch publishes it, the saved settings and, for logged-in users, the account details to
 * EventScribeApplication's static state, then records the loaded event. Finally it starts either
 * the splash screen or DelegatedActivity, whose extra picks one of two login flows.
 */
package bookmarks;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.SplashActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountPrefs;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import app.navigation.AppSession;
import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;
import app.calendar.CalendarOptionSaver;

public final class AppActionDialog extends ContextWrapper {

  private String eventId;
  private AppInfo appInfo;

  /**
   * Looks up the stored record at once, on the calling thread; the result may be null, which
   * launch handles by downloading.
   */
  public AppActionDialog(Context context, String eventId) {
    super(context);
    this.eventId = eventId;
    appInfo = loadAppInfo(eventId);
  }

  /**
   * eventId stays null here, so launch relies on the given record being non-null.
   */
  public AppActionDialog(Context context, AppInfo appInfo) {
    super(context);
    this.appInfo = appInfo;
  }

  /**
   * Queries AppDataStore for the first row whose "eventID" matches; returns null both when no row
   * matches and when the query throws, after logging the error.
   */
  private AppInfo loadAppInfo(String eventId) {
    try {
      AppUserRepository aAppDataStore = new AppDataStore(getApplicationContext());
      SessionState sessionState = new SessionState();
      sessionState.putLabel("eventID", eventId);
      return (AppInfo) aAppDataStore.findFirst(sessionState);
    } catch (Exception e) {
      Log.e("LoginService", e.getMessage());
      return null;
    }
  }

  public final void launch() {
    if (appInfo == null) {
      // Fetch the app data in the background and wait for it to be stored before reloading.
      try {
        JanusAppDataThread aJanusAppDataThread = new JanusAppDataThread(this, eventId);
        aJanusAppDataThread.start();
        // The reload in finally runs even if the wait is interrupted before the background fetch
        // has finished.
        aJanusAppDataThread.join();
      } catch (Exception ex) {Log.e("LoginService", ex.getMessage());} finally {
        appInfo = loadAppInfo(eventId);
      }
      // No record was stored for this event (unknown event, offline, failed download).
      if (appInfo == null) {
        AppHelper.showToast(this, getString(R.string.data_load_error));
        return;
      }
    }
    EventScribeApplication.setAppInfo(appInfo);
    CalendarOptionSaver aRepo = new CalendarOptionSaver(getApplicationContext());
    SessionState extras = new SessionState();
    EventScribeApplication.setSettingsInfo((SettingsInfo) aRepo.findFirst(extras));

    AppHelper.saveLoadedEvent(appInfo.getEventID(), appInfo.getClientID());
    // Logged-in users get their account details, matched on both client and event id, loaded
    // before the splash screen starts.
    if (appInfo.isLoggedIn()) {
      AppUserRepository aAppDataStore = new AccountPrefs(getBaseContext());
      SessionState sessionState = new SessionState();
      sessionState.putLabel("appClientID", appInfo.getClientID());
      sessionState.putLabel("appEventID", appInfo.getEventID());
      EventScribeApplication.setAccountDetails((AccountDetails) aAppDataStore.findFirst(sessionState));
      startActivity(new Intent(getBaseContext(), SplashActivity.class));
    } else if (!AppHelper.isTrueValue(appInfo.getTurboLogin()) && !"Single Screen Login".equals(appInfo.getEventLoginStyle())) {
      AppSession.getInstance();
      Intent intent = new Intent(getBaseContext(), DelegatedActivity.class);
      intent.putExtra("activityDelegateExtraId", 1);
      startActivity(intent);
    } else {
      AppSession.getInstance();
      Intent intent = new Intent(getBaseContext(), DelegatedActivity.class);
      intent.putExtra("activityDelegateExtraId", 2);
      startActivity(intent);
    }
  }
}
