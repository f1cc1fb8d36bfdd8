/*
 * UI-thread Runnable that finishes a sign-in attempt for a screen, chosen by an action code and
 * carrying a payload object. Code 0 handles a successful account creation on CreateAccountScreen,
 * code 1 a failure carrying a message pair, and any other code a successful skip on
 * SkipRegistrationScreen. Both success paths store the account details application-wide, mark the
 * app info logged in and save it, and write a timestamped record for the matching locally stored
 * app. They then start the event download. The screen subclass and payload type must match the
 * code, or the casts throw ClassCastException.
 */
package app.account;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsHolder;
import com.velnevio.mydefaultpname.account.NamePair;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.JanusMyAppsDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;
import app.navigation.AppSession;
import app.navigation.Navigation;
import app.session.SessionState;
import app.util.AppHelper;

import java.sql.SQLException;

final class SignInResultTask implements Runnable {
    public final int action;
    final BaseScreen owner;
    final Object payload;

    public SignInResultTask(BaseScreen baseScreen, Object obj, int i) {
        this.action = i;
        this.owner = baseScreen;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.payload;
        BaseScreen baseScreen = this.owner;
        switch (i) {
            case 0:
                // Code 0 expects a CreateAccountScreen and an AccountDetailsHolder payload.
                CreateAccountScreen createAccountScreen = (CreateAccountScreen) baseScreen;
                CreateAccountScreen.dismissProgressDialog(createAccountScreen);
                EventScribeApplication.setAccountDetails(((AccountDetailsHolder) obj).getAccountDetails());
                AppInfo appInfo = createAccountScreen.getAppInfo();
                appInfo.setLoggedIn(true);
                AppHelper.saveLoadedEvent(appInfo.getEventID(), appInfo.getClientID());
                try {
                    // Persists the logged-in flag. If the update fails, task 0 shows an error and
                    // finishes the activity, but the remaining steps still run in this call.
                    createAccountScreen.getDatabaseHelper().getDao(AppInfo.class).update(appInfo);
                } catch (SQLException e) {
                    createAccountScreen.activity.runOnUiThread(new BaseScreenTask(createAccountScreen, 0));
                }
                JanusMyAppsDao janusMyAppsDao = new JanusMyAppsDao(createAccountScreen.activity);
                JanusAppDataStore janusAppDataStore = new JanusAppDataStore(createAccountScreen.activity);
                // Finds the first stored app whose appEventID label equals this event.
                SessionState sessionState = new SessionState();
                sessionState.putLabel("appEventID", appInfo.getEventID());
                JanusAppData janusAppData = (JanusAppData) janusAppDataStore.findFirst(sessionState);
                JanusMyAppsData janusMyAppsData = new JanusMyAppsData();
                // When no stored app matches, nothing is saved and the download still starts.
                if (janusAppData != null) {
                    janusMyAppsData.setJanusEventId(janusAppData.getEventId());
                    // Epoch milliseconds, stored as a string.
                    janusMyAppsData.setLastUpdatedTime(System.currentTimeMillis() + "");
                    janusMyAppsDao.save(janusMyAppsData);
                }
                CreateAccountScreen.startEventDataDownload(createAccountScreen);
                return;
            // Code 1 expects a NamePair and passes its second then its first value to showPopup.
            // The create button then gets its click listener back, so the user can try again.
            case 1:
                CreateAccountScreen createAccountScreen2 = (CreateAccountScreen) baseScreen;
                CreateAccountScreen.dismissProgressDialog(createAccountScreen2);
                Activity activity = createAccountScreen2.activity;
                NamePair namePair = (NamePair) obj;
                AppHelper.showPopup(activity, namePair.getSecond(), namePair.getFirst());
                createAccountScreen2.createAccountButton.setOnClickListener(createAccountScreen2.createAccountClickListener);
                return;
            // Any other code expects a SkipRegistrationScreen; the connecting dialog shown under
            // the tag dialog is dismissed if it is still present.
            default:
                SkipRegistrationScreen skipRegistrationScreen = (SkipRegistrationScreen) baseScreen;
                Fragment findFragmentByTag = ((BaseActivity) skipRegistrationScreen.activity).getSupportFragmentManager().findFragmentByTag("dialog");
                if (findFragmentByTag != null) {
                    ((DialogFragment) findFragmentByTag).dismiss();
                }
                EventScribeApplication.setAccountDetails(((AccountDetailsHolder) obj).getAccountDetails());
                AppInfo appInfo2 = skipRegistrationScreen.getAppInfo();
                appInfo2.setLoggedIn(true);
                AppHelper.saveLoadedEvent(appInfo2.getEventID(), appInfo2.getClientID());
                try {
                    skipRegistrationScreen.getDatabaseHelper().getDao(AppInfo.class).update(appInfo2);
                } catch (SQLException e2) {
                    skipRegistrationScreen.activity.runOnUiThread(new BaseScreenTask(skipRegistrationScreen, 0));
                }
                JanusMyAppsDao janusMyAppsDao2 = new JanusMyAppsDao(skipRegistrationScreen.activity);
                JanusAppDataStore janusAppDataStore2 = new JanusAppDataStore(skipRegistrationScreen.activity);
                SessionState sessionState2 = new SessionState();
                sessionState2.putLabel("appEventID", appInfo2.getEventID());
                JanusAppData janusAppData2 = (JanusAppData) janusAppDataStore2.findFirst(sessionState2);
                JanusMyAppsData janusMyAppsData2 = new JanusMyAppsData();
                if (janusAppData2 != null) {
                    janusMyAppsData2.setJanusEventId(janusAppData2.getEventId());
                    janusMyAppsData2.setLastUpdatedTime(System.currentTimeMillis() + "");
                    janusMyAppsDao2.save(janusMyAppsData2);
                }
                // Marks registration as skipped for this event ID under the skippedRegistration
                // key.
                AppHelper.saveKeyedPref("skippedRegistration", "1", skipRegistrationScreen.getAppInfo().getEventID());
                // The event downloads first, as after a login; the screen's onEvent(EventId) then
                // opens the event.
                Navigation.enqueueEventInfoWork(skipRegistrationScreen.activity, appInfo2.getEventID());
                return;
        }
    }
}
