/*
 * Static setters that copy dependencies into package-visible fields of the two search fragments.
 * Each call assigns exactly one field, so a fragment holds none of these until the matching setter
 * has run.
 */
package com.velnevio.mydefaultpname.janus.apps;

import com.velnevio.mydefaultpname.janus.JanusMyAppsDao;
import com.velnevio.mydefaultpname.janus.JanusRepository;

public abstract class AppsFragmentInjector {

    public static void injectAppAdapter(JanusMyAppsSearchFragment fragment, JanusAppDataStore repository) {
        fragment.appDataStore = repository;
    }

    public static void injectRepository(JanusMyAppsSearchFragment fragment, JanusMyAppsDao repository) {
        fragment.myAppsStore = repository;
    }

    /**
     * Only this setter targets JanusMyAppsSearchFragment2, whose applyEventStyle and filterItems
     * read janusProvider.
     */
    public static void injectJanusProvider(JanusMyAppsSearchFragment2 fragment, JanusRepository repository) {
        fragment.janusProvider = repository;
    }

    public static void injectProvider(JanusMyAppsSearchFragment fragment, JanusRepository provider) {
        fragment.settingsStore = provider;
    }
}
