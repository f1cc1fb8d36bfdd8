package com.velnevio.mydefaultpname.conference;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountPrefs;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import java.io.Serializable;
import java.sql.SQLException;

import app.session.DatabaseHelper;
import app.session.SessionState;

/**
 * The loaded event as one object: the signed-in account, the event's configuration, its app
 * record and the user's settings. Any of the four may be null when nothing is stored yet.
 */
public class Conference implements Serializable {

	private static final String TAG = "Conference";

	private AccountDetails account;
	private ConfigInfo config;
	private AppInfo app;
	private SettingsInfo settings;

	public Conference(AccountDetails account, ConfigInfo config, AppInfo app, SettingsInfo settings) {
		this.account = account;
		this.config = config;
		this.app = app;
		this.settings = settings;
	}

	/**
	 * Loads the stored account, configuration and app record of the event with this id, and the
	 * user's settings.
	 */
	public static Conference getConference(String eventId) {
		Context context = EventScribeApplication.getInstance();

		SessionState accountQuery = new SessionState();
		accountQuery.putLabel("appEventID", eventId);
		AccountDetails account = (AccountDetails) new AccountPrefs(context).findFirst(accountQuery);

		ConfigInfo config = null;
		try {
			Dao<ConfigInfo, Integer> configDao = DatabaseHelper.getHelper(context).getDao(ConfigInfo.class);
			QueryBuilder<ConfigInfo, Integer> builder = configDao.queryBuilder();
			builder.where().eq("appEventID", new SelectArg(eventId));
			config = configDao.queryForFirst(builder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not load the configuration of event " + eventId, e);
		}

		AppInfo app = null;
		try {
			Dao<AppInfo, Integer> appDao = DatabaseHelper.getHelper(context).getDao(AppInfo.class);
			QueryBuilder<AppInfo, Integer> builder = appDao.queryBuilder();
			builder.where().eq("eventID", new SelectArg(eventId));
			app = appDao.queryForFirst(builder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not load the app record of event " + eventId, e);
		}

		return new Conference(account, config, app, EventScribeApplication.getSettingsInfo());
	}

	public AccountDetails getAccount() {
		return account;
	}

	public ConfigInfo getConfig() {
		return config;
	}

	public void setConfig(ConfigInfo config) {
		this.config = config;
	}

	public AppInfo getApp() {
		return app;
	}

	public SettingsInfo getSettings() {
		return settings;
	}

	/**
	 * The event id of the account, or of the app record or configuration when there is no
	 * account yet.
	 */
	public String getEventId() {
		if (account != null && account.getAppEventID() != null) {
			return account.getAppEventID();
		}
		if (app != null && app.getEventID() != null) {
			return app.getEventID();
		}
		return config == null ? null : config.getAppEventID();
	}

	/**
	 * The client id of the account, or of the app record or configuration when there is no
	 * account yet.
	 */
	public String getClientId() {
		if (account != null && account.getAppClientID() != null) {
			return account.getAppClientID();
		}
		if (app != null && app.getClientID() != null) {
			return app.getClientID();
		}
		return config == null ? null : config.getAppClientID();
	}
}
