package com.velnevio.mydefaultpname;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import java.lang.reflect.Field;

import app.session.DatabaseHelper;
import app.util.AppHelper;

/**
 * One loaded event for screen tests: the account, app, config and settings rows of event 8001 /
 * client 77 in a fresh database, with the prefs that mark it loaded. Tests change the returned
 * records and call {@link #save()} before starting a screen.
 */
public final class SampleEvent {

    public static final String EVENT = "8001";
    public static final String CLIENT = "77";

    public final AccountDetails account = new AccountDetails();
    public final AppInfo app = new AppInfo();
    public ConfigInfo config = new ConfigInfo();
    public final SettingsInfo settings = new SettingsInfo();

    public SampleEvent() {
        account.setAppEventID(EVENT);
        account.setAppClientID(CLIENT);
        account.setAccountID("501");
        account.setAccountKey("KEY501");
        account.setAccountFirstName("Ada");
        account.setAccountLastName("Lovelace");
        account.setAccountEmail("ada.lovelace@mail.example");
        account.setGdprSigned(true);
        app.setEventID(EVENT);
        app.setClientID(CLIENT);
        app.setEventName("Harbour Science Forum");
        app.setServerUrl("https://www.conference-host.example");
        config("{}");
        settings.setWifiDownloadSet(true);
        settings.setRetinaSlidesOptionSet(true);
        settings.setCalendarOptionSet(true);
    }

    /** Replaces the config by one read from the server's configInfo JSON, as ConfigInfoParser does. */
    public SampleEvent config(String json) {
        com.google.gson.JsonObject fields = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        if (!fields.has("eventJson")) {
            // every screen's action bar reads the event JSON's feed settings
            fields.addProperty("eventJson", "{\"feedSettings\":{}}");
        }
        config = new Gson().fromJson(fields, ConfigInfo.class);
        config.setAppEventID(EVENT);
        config.setAppClientID(CLIENT);
        if (config.getHomeScreenVersion() == 0) {
            config.setHomeScreenVersion(2);
        }
        return this;
    }

    /** Writes the four rows into a new database and marks the event loaded. */
    public SampleEvent save() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Field helper = DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        if (helper.get(null) != null) {
            ((DatabaseHelper) helper.get(null)).close();
            helper.set(null, null);
        }
        context.deleteDatabase("eventscribe.db");
        DatabaseHelper db = DatabaseHelper.getHelper(context);
        db.getDao(AccountDetails.class).create(account);
        db.getDao(AppInfo.class).create(app);
        db.getDao(ConfigInfo.class).create(config);
        db.getDao(SettingsInfo.class).create(settings);
        AppHelper.saveLoadedEvent(EVENT, CLIENT);
        EventScribeApplication.clearCaches();
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        return this;
    }
}
