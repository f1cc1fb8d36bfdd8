/*
 * Holds app-wide state: lazily loaded caches of the account, config, app info, container and
 * settings, plus static handles to the application and its HTTP client. Each getter loads its
 * object on first use, keyed (except for the container and settings) by the loadedClientID and
 * loadedEventID preferences. The object is kept until a setter replaces it or clearCaches drops
 * everything. onCreate must run before any getter, because the loaders are built with the static
 * instance. onCreate also registers lifecycle callbacks, creates the notification channel on
 * Android O and later, and queues CountyStatesDownloadWorkService as unique one-time work.
 */
package com.velnevio.mydefaultpname;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.work.ExistingWorkPolicy;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountPrefs;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigDbAdapter;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoDao;
import com.velnevio.mydefaultpname.janus.CountyStatesDownloadWorkService;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import bookmarks.AppDataStore;
import dagger.android.support.DaggerApplication;
import app.session.SessionState;
import app.di.AppComponent;
import app.di.AppComponentBuilder;
import common.ui.ActivityEventHandler;
import okhttp3.OkHttpClient;
import shutdown.ShutdownHelper;
import app.util.AppHelper;
import app.util.NotificationChannels;

public class EventScribeApplication extends DaggerApplication implements Configuration.Provider{

	
	/**
	 * volatile, so a value stored inside a synchronized block is seen by other threads doing the
	 * unlocked first check.
	 */
	private static volatile AccountDetails cachedAccount;
	private static volatile ConfigInfo cachedConfig;
	private static volatile AppInfo cachedAppInfo;
	private static volatile ContainerInfo cachedContainer;
	private static volatile SettingsInfo cachedSettings;
	/**
	 * Set in onCreate and null before that; every lazy loader below is built with it.
	 */
	private static EventScribeApplication instance;
	OkHttpClient httpClient;
	public static final int defaultCode = 0;
	/**
	 * Static copy of httpClient for code without an application reference; null until onCreate has
	 * run.
	 */
	static OkHttpClient sharedHttpClient;
	
	
	@Override protected final void attachBaseContext(Context context) {
		super.attachBaseContext(context);
	}
	
	 @Override
	 protected final AppComponent applicationInjector() {
		 AppComponentBuilder appComponentBuilder = AppComponent.create();
		 appComponentBuilder.setApplication(this);
		 AppComponent appComponent = appComponentBuilder.getComponent();
		 appComponent.injectApplication(this);
	     return appComponent;
	 }
	
	@Override 
	public final void onCreate() {
		super.onCreate();
		
		instance = this;
		// DaggerApplication.onCreate runs the injector, so by this point httpClient holds whatever
		// injection assigned.
		sharedHttpClient = httpClient;
		// Handles the activity's events, shared by all activities
		registerActivityLifecycleCallbacks(new ActivityEventHandler());
		
		// Notification channels exist only from API 26 (O), so older versions skip this block.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String name = getString(R.string.channel_name);
		    String description = getString(R.string.channel_description);
			NotificationChannels.noop();
			NotificationChannel channel = NotificationChannels.createDefaultChannel(name);
		    channel.setDescription(description);
		    NotificationChannels.setLockscreenSecret(channel);
		    NotificationChannels.disableVibration(channel);
		    NotificationChannels.disableSound(channel);
			// Register the channel with the system
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(channel);
		}
		
		OneTimeWorkRequest uploadWorkRequest =
				new OneTimeWorkRequest.Builder(CountyStatesDownloadWorkService.class)
						.build();

		// REPLACE cancels any pending work with the same unique name, so each app start leaves a
		// single queued request.
		WorkManagerImpl.getInstance(this).enqueueUniqueWork("CountryStatesWork", ExistingWorkPolicy.REPLACE, uploadWorkRequest);

	}
	
	
	/**
	 * The default configuration, with which WorkManager is initialised on demand.
	 */
	@Override
	public Configuration getWorkManagerConfiguration() {
		return new Configuration.Builder().build();
	}
	
	@Override public final void onTerminate() {
		ShutdownHelper.shutdown();
	}
	
	public static OkHttpClient getHttpClient() {
		return sharedHttpClient;
	}
	
	public static EventScribeApplication getInstance() {
		return instance;
	}
	
	public static AccountDetails getAccountDetails() {
		// Double-checked locking: the outer check skips the lock once a value is loaded, and the
		// inner check stops two threads from both loading it; a null result from findFirst stays
		// null and is looked up again on the next call.
		if (cachedAccount == null) {
			synchronized (EventScribeApplication.class) {
				if (cachedAccount == null) {
					AccountPrefs accountStore = new AccountPrefs(instance);
					SessionState ci = new SessionState();
					ci.putLabel("appClientID", AppHelper.getStringPref("loadedClientID"));
					ci.putLabel("appEventID", AppHelper.getStringPref("loadedEventID"));
					cachedAccount = (AccountDetails) accountStore.findFirst(ci);		
				}
			}
		}
		return cachedAccount;
	}
	
	/**
	 * After this, each getter reloads from storage on its next call, picking up any new
	 * loadedClientID and loadedEventID preferences.
	 */
	public static void clearCaches() {
		cachedConfig = null;
		cachedAppInfo = null;
		cachedContainer = null;
		cachedAccount = null;
		cachedSettings = null;
	}
	
	public static void setAccountDetails(AccountDetails accountDetails) {
		synchronized (EventScribeApplication.class) {
			cachedAccount = accountDetails;
		}
	}
	
	public static AppInfo getAppInfo() {
		if (cachedAppInfo == null) {
			synchronized (EventScribeApplication.class) {
				if (cachedAppInfo == null) {
					AppDataStore eiL = new AppDataStore(instance);
					SessionState ci = new SessionState();
					// The app info store is keyed by clientID and eventID, where the account and
					// config stores use appClientID and appEventID.
					ci.putLabel("clientID", AppHelper.getStringPref("loadedClientID"));
					ci.putLabel("eventID", AppHelper.getStringPref("loadedEventID"));
					cachedAppInfo = (AppInfo) eiL.findFirst(ci);
				}
			}
		}
		
		return cachedAppInfo;
	}
	
	public static void setAppInfo(AppInfo appInfo) {
		// Written without the lock; the field is volatile, so readers still see the new value.
		cachedAppInfo = appInfo;
	}
	
	public static ConfigInfo getConfigInfo() {
		if (cachedConfig == null) {
			synchronized (EventScribeApplication.class) {
				if (cachedConfig == null) {
					ConfigDbAdapter configLoader = new ConfigDbAdapter(instance);
					SessionState ci = new SessionState();
					ci.putLabel("appClientID", AppHelper.getStringPref("loadedClientID"));
					ci.putLabel("appEventID", AppHelper.getStringPref("loadedEventID"));
					cachedConfig = (ConfigInfo) configLoader.findFirst(ci);
				}
			}
		}
		
		return cachedConfig;
	}
	
	public static void setConfigInfo(ConfigInfo configInfo) {
		cachedConfig = configInfo;
	}
	
	public static ContainerInfo getContainerInfo() {
		if (cachedContainer == null) {
			synchronized (EventScribeApplication.class) {
				if (cachedContainer == null) {
					ContainerInfoDao containerLoader = new ContainerInfoDao(instance);
					SessionState ci = new SessionState();
					// The container query has no labels, so it is not tied to the loaded client or
					// event.
					cachedContainer = (ContainerInfo) containerLoader.findFirst(ci);
				}
			}
		}
		
		return cachedContainer;
	}
	
	public static SettingsInfo getSettingsInfo() {
		if (cachedSettings == null) {
			synchronized (EventScribeApplication.class) {
				if (cachedSettings == null) {
					// Settings come from AppHelper instead of a keyed store query.
					cachedSettings = AppHelper.getSettingsInfo(instance);
				}
			}
		}
		return cachedSettings;
	}
	
	public static void setSettingsInfo(SettingsInfo s) {
		cachedSettings = s;
	}

}
