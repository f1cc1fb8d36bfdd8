/*
 * Runs one container download when the service handles an intent: a ContainerRequest in mode 0
 * fetches the container info for a fixed container id. The result goes out on the default
 * EventBus, as EndPosition(-100) when download() returns true and as StartPosition(-100) when it
 * returns false. onBind returns null, so the service is only started and never bound.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.service.BaseIntentService;

import org.greenrobot.eventbus.EventBus;
import app.model.EndPosition;
import app.model.StartPosition;

public class ContainerDownloadService extends BaseIntentService {

	public ContainerDownloadService() {
		super("ContainerDownloadService");
	}

	@Override
	public final void onCreate() {
		super.onCreate();
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		getApplicationContext();

		ContainerRequest saver = new ContainerRequest("9381", 0);
		if (saver.download()) {
			EventBus.getDefault().post(
					new EndPosition(-100));

		} else {
			EventBus.getDefault().post(
					new StartPosition(-100));
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}
}
