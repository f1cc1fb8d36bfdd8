package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * Implemented by the activity that hosts a {@link TaskFragment}: the task calls these before it
 * starts, on its background thread, and when it has finished.
 */
public interface TaskCallbacks {

	void startConnectionTest();

	void checkNetworkConnection();

	void showConnectionTestResult();
}
