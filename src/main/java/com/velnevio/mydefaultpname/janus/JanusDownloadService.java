package com.velnevio.mydefaultpname.janus;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.container.ContainerRequest;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;

/**
 * Foreground download of the picker's data: the settings JSON first, then the event list it
 * names. A complete download stores its time under "janusDownloadTime", which the picker screen
 * compares with the update timer.
 */
public class JanusDownloadService extends BaseIntentService {

    /**
     * Counts the downloads started in this process; 0 until the first one.
     */
    public static int downloadId = 0;

    public JanusDownloadService() {
        super("JanusDownloadService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        downloadId++;

        Context context = getApplicationContext();
        JanusRepository repository = new JanusRepository(new JanusJsonDao(context), new JanusLabelDao(context));

        boolean downloaded = new JanusDataLoader(repository, 1).download();
        if (downloaded) {
            // The event list URL comes from the settings just stored; without one there is no
            // list to fetch and the download does not count as done.
            String eventListUrl = repository.loadJson().getEventEndpoint();
            downloaded = AppHelper.hasText(eventListUrl) && new ContainerRequest(eventListUrl, 1).download();
        }

        if (downloaded) {
            AppHelper.saveLongPref(System.currentTimeMillis(), "janusDownloadTime");
            EventBus.getDefault().postSticky(new JanusEvent());
        }
        // Posted after a failure too, so the picker's progress dialog does not stay up.
        EventBus.getDefault().post(new AccountRecord());
    }
}
