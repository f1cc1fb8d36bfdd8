package com.velnevio.mydefaultpname.container;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;

import org.greenrobot.eventbus.EventBus;

import app.session.SessionState;
import app.util.AppHelper;
import bookmarks.AppDataStore;

/**
 * Background work, enqueued under the unique name "containerWork", that downloads the container
 * info of the event given as "containerEventIdExtra" and then posts a {@link ContainerNavigator}
 * for it, which the waiting screen opens. An event of the directory (not a container) whose app
 * row is stored becomes the loaded event, and the navigator opens it as AppActionDialog does: the
 * splash of a logged-in event, else its login screens. A container, or an event with no stored
 * row, opens the container of the loaded type (default 2), which a container's download sets from its
 * info. The navigator is posted after a failed download too, so the stored container or event is
 * opened offline.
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
		AppInfo appInfo = findApp(eventId);
		if (appInfo != null) {
			AppHelper.saveLoadedEvent(appInfo.getEventID(), appInfo.getClientID());
			EventScribeApplication.clearCaches();
			if (appInfo.isLoggedIn()) {
				containerType = ContainerInfo.TOPIC;
			} else if (!AppHelper.isTrueValue(appInfo.getTurboLogin())
					&& !"Single Screen Login".equals(appInfo.getEventLoginStyle())) {
				containerType = ContainerInfo.MY_EVENTS;
			} else {
				containerType = ContainerInfo.AUDIENCE;
			}
		} else if (fetched) {
			// A container's kind: 0, its tile wall, when its info carries a grid; else 1, its list.
			SessionState query = new SessionState();
			query.putLabel("containerEventId", eventId);
			ContainerInfo container = (ContainerInfo) new ContainerInfoDao(getApplicationContext()).findFirst(query);
			containerType = AppHelper.hasText(container.getJson()) ? 0 : 1;
			AppHelper.getUserPrefs().edit().putInt("loadedContainerType", containerType).apply();
		}
		EventBus.getDefault().post(new ContainerNavigator(containerType, eventId));
		return fetched ? Result.success() : Result.failure();
	}

	/** The stored app row of a directory event, or null for a container or an unknown id. */
	private AppInfo findApp(String eventId) {
		SessionState query = new SessionState();
		query.putLabel("appEventID", eventId);
		JanusAppData entry = (JanusAppData) new JanusAppDataStore(getApplicationContext()).findFirst(query);
		if (entry == null || "1".equals(entry.getContainerFlag())) {
			return null;
		}
		query = new SessionState();
		query.putLabel("eventID", eventId);
		return (AppInfo) new AppDataStore(getApplicationContext()).findFirst(query);
	}
}
