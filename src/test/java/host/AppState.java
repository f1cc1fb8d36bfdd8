package host;

import app.session.DatabaseHelper;
import com.google.gson.Gson;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new application and closes its databases afterwards, but the app's
 * static caches outlive the test: the shared DatabaseHelper (then closed) and the cached account,
 * config and app info. Tests that touch them call {@link #reset()} first.
 */
public final class AppState {

    private AppState() {
    }

    public static void reset() throws Exception {
        Field helper = DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        EventScribeApplication.clearCaches();
    }

    /**
     * The least an opened event holds for its screens: a config (read as the app reads the
     * downloaded one, feed off, navigation colours), the app info and a signed-in account of
     * event eventId, client "10". Returns the account for the caller to complete.
     */
    public static AccountDetails openEvent(String eventId) {
        EventScribeApplication.setConfigInfo(new Gson().fromJson("{\"appEventID\":\"" + eventId + "\","
                + "\"eventJson\":\"{\\\"feedSettings\\\":{\\\"isOn\\\":false}}\","
                + "\"navBgColor\":\"#003366\",\"navFgColor\":\"#FFFFFF\"}", ConfigInfo.class));
        AppInfo app = new AppInfo();
        app.setEventID(eventId);
        app.setClientID("10");
        EventScribeApplication.setAppInfo(app);
        AccountDetails account = new AccountDetails();
        account.setAppEventID(eventId);
        account.setAppClientID("10");
        EventScribeApplication.setAccountDetails(account);
        EventScribeApplication.setSettingsInfo(new SettingsInfo());
        return account;
    }
}
