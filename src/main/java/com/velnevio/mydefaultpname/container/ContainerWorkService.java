package com.velnevio.mydefaultpname.container;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;

/**
 * Background work, enqueued under the unique name "containerWork", that downloads the container
 * info of the event given as "containerEventIdExtra" and then posts a {@link ContainerNavigator}
 * for it, so the waiting screen opens the container of the loaded type (default 2). The navigator
 * is posted after a failed download too, so the stored container is opened offline.
 */
public final class ContainerWorkService extends Worker {

	public ContainerWorkService(@NonNull Context context, @NonNull WorkerParameters params) {
		super(context, params);
	}

	@NonNull
	@Override
	public Result doWork() {
		String eventId = getInputData().getString("containerEventIdExtra");
		if (eventId == null) {
			return Result.failure();
		}
		boolean fetched = new ContainerRequest(eventId, 0).download();
		int containerType = AppHelper.getUserPrefs().getInt("loadedContainerType", 2);
		EventBus.getDefault().post(new ContainerNavigator(containerType, eventId));
		return fetched ? Result.success() : Result.failure();
	}
}
