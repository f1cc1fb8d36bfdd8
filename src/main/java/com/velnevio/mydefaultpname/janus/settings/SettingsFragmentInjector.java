/*
 * Static setters that put the data sources used by JanusSettingsFragment straight into its fields:
 * the app-data store, the my-apps DAO and the repository. Each call simply overwrites its field,
 * so the fragment uses whatever was injected last, and the calls must come before the fragment
 * reads those fields.
 */
package com.velnevio.mydefaultpname.janus.settings;

import com.velnevio.mydefaultpname.janus.JanusMyAppsDao;
import com.velnevio.mydefaultpname.janus.JanusRepository;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;

public abstract class SettingsFragmentInjector {
	public static void injectJanusAppData(JanusSettingsFragment janusSettingsFragment, JanusAppDataStore janusAppDataStore) {
		janusSettingsFragment.appRepository = janusAppDataStore;
	}

	public static void injectEventRepository(JanusSettingsFragment janusSettingsFragment, JanusMyAppsDao to) {
		janusSettingsFragment.myAppsRepository = to;
	}

	public static void injectPreferences(JanusSettingsFragment janusSettingsFragment, JanusRepository preferences) {
		janusSettingsFragment.janusProvider = preferences;
	}
}
