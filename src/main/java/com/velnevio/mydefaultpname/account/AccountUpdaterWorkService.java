package com.velnevio.mydefaultpname.account;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import org.greenrobot.eventbus.EventBus;

import app.model.ConnectionErrorEvent;
import app.model.EventId;

/**
 * Background work that fetches the logged-in account again from the server (input data
 * accountID, accountEventID, accountClientID) and stores it. On success it posts
 * AccountReservedTwo and, sticky, the event's EventId; on failure AccountReserved and a
 * ConnectionErrorEvent. The settings screen and the web screen wait for these.
 */
public final class AccountUpdaterWorkService extends Worker {

    public AccountUpdaterWorkService(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String accountId = getInputData().getString("accountID");
        String accountEventId = getInputData().getString("accountEventID");
        String accountClientId = getInputData().getString("accountClientID");

        AccountDetails current = EventScribeApplication.getAccountDetails();
        String appEventId = current != null ? current.getAppEventID() : accountEventId;
        boolean updated = false;
        try {
            Conference conference = Conference.getConference(appEventId);
            AccountUpdateTask task = new AccountUpdateTask(conference, accountId, accountEventId, accountClientId);
            updated = task.isEnabled() && task.download();
        } catch (RuntimeException e) {
            updated = false;
        }

        if (updated) {
            // The cached account is dropped so that screens read the stored, updated one.
            EventScribeApplication.clearCaches();
            EventBus.getDefault().post(new AccountReservedTwo());
            EventBus.getDefault().postSticky(new EventId(appEventId != null ? appEventId : ""));
            return Result.success();
        }
        EventBus.getDefault().post(new AccountReserved());
        EventBus.getDefault().post(new ConnectionErrorEvent());
        return Result.failure();
    }
}
