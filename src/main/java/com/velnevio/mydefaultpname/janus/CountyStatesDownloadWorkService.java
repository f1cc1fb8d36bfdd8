package com.velnevio.mydefaultpname.janus;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.intents.ContactHelper;
import statedata.StateDataSource;

/**
 * Background work, enqueued once per launch as "CountryStatesWork", that loads the bundled list of
 * countries and their states into the local location store the profile screens read.
 */
public final class CountyStatesDownloadWorkService extends Worker {

	public CountyStatesDownloadWorkService(@NonNull Context context, @NonNull WorkerParameters params) {
		super(context, params);
	}

	@NonNull
	@Override
	public Result doWork() {
		ContactHelper stateRepository = new ContactHelper(new StateDataSource(getApplicationContext()), 8);
		JanusDataLoader loader = new JanusDataLoader(stateRepository, 0);
		if (loader.download()) {
			return Result.success();
		}
		return loader.isEnabled() ? Result.retry() : Result.failure();
	}
}
