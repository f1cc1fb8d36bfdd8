/*
 * Static helpers that assign a repository or app data store straight onto fields of two activities
 * and one fragment; each field stays unset until its setter is called.
 */
package com.velnevio.mydefaultpname.janus;

import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;

public abstract class JanusFieldSetters {
    public static void setActivityRepository(JanusLoadActivity janusLoadActivity, JanusRepository janusRepository) {
        janusLoadActivity.repository = janusRepository;
    }

    public static void setFragmentRepository(JanusFindEventsFragment janusFindEventsFragment, JanusRepository janusRepository) {
        janusFindEventsFragment.repository = janusRepository;
    }

    /**
     * Stores the app data store; no theme value is set.
     */
    public static void setQrScannerTheme(JanusQrScannerActivity janusQrScannerActivity, JanusAppDataStore janusAppDataStore) {
        janusQrScannerActivity.appDataStore = janusAppDataStore;
    }
}
