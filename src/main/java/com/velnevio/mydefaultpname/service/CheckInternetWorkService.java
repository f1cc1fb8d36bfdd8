package com.velnevio.mydefaultpname.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.greenrobot.eventbus.EventBus;

import app.model.SyncCompleteEvent;
import app.model.SyncFailedEvent;
import app.util.AppHelper;

/**
 * Connectivity check, queued as unique work "CheckInternet" when a login or event-picker screen
 * opens. The outcome is posted as a sticky bus event, so a screen that registers later still gets
 * it: {@link SyncCompleteEvent} when there is no connection (the account screens then turn their
 * main button into a no-internet retry button) and {@link SyncFailedEvent} when there is one (the
 * screens put the normal button back).
 */
public final class CheckInternetWorkService extends Worker {

	public CheckInternetWorkService(@NonNull Context context, @NonNull WorkerParameters params) {
		super(context, params);
	}

	@NonNull
	@Override
	public Result doWork() {
		if (AppHelper.isOnline(getApplicationContext())) {
			EventBus.getDefault().postSticky(new SyncFailedEvent());
		} else {
			EventBus.getDefault().postSticky(new SyncCompleteEvent());
		}
		return Result.success();
	}
}
