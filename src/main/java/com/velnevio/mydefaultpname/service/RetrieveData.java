/*
 * Downloads an event's configuration data of the type named in the intent, and retries on failure
 * by restarting itself. Each attempt either succeeds or, when the device is offline or the
 * download fails, waits 20 seconds on the worker thread. It then sends a new start intent carrying
 * the same event and type, with retryCounter raised by one.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import app.parsers.ConfigInfoParser;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.conference.Conference;

/************************************
 * This class implements the download of data from the designated event's conference
 **************************************/
public class RetrieveData
    extends BaseIntentService
{
    public RetrieveData() {
        super("RetrieveData");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    private void scheduleRetry(int downloadType, int retryCounter, Conference c) {
        Intent intent = new Intent(this, RetrieveData.class);
        intent.putExtra("eventId", c.getEventId());
        intent.putExtra("downloadTypeExtra", downloadType);
        intent.putExtra("retryCounter", retryCounter);

        // Each retry is started as a foreground service through ContextCompat, with a fresh intent
        // rather than the original.
        ContextCompat.startForegroundService(this, intent);

    }

    /**
     * Retries happen only while the counter is below 3. A first request at 0 can lead to attempts
     * at 1, 2 and 3, so there are at most four attempts in all. The 20-second sleep holds the
     * worker thread, so other queued intents wait behind it.
     */
    protected final void retryDownload(final int downloadType, final int retryCounter, Conference c) {
        boolean downloaded = true;
        if (AppHelper.isOnline(getApplicationContext())) {

            ConfigInfoParser config = new ConfigInfoParser(1, c);
            downloaded = config.download(downloadType);
            if (!downloaded && retryCounter < 3) {
                int cRetryCounter = retryCounter + 1;
                try {
                    Thread.sleep(20000);
                    scheduleRetry(downloadType, cRetryCounter, c);
                } catch (InterruptedException ie1) {
                    // An interrupted wait still schedules the retry, just sooner.
                    scheduleRetry(downloadType, cRetryCounter, c);
                }
            }
        } else if (retryCounter < 3) {

            int cRetryCounter = retryCounter + 1;
            try {
                Thread.sleep(20000);
                scheduleRetry(downloadType, cRetryCounter, c);
            } catch (InterruptedException ie1) {
                scheduleRetry(downloadType, cRetryCounter, c);
            }
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        Conference c = null;
        // A missing type reads as -1 and a missing counter as 0; exceptions from the lookup or the
        // download are swallowed.
        int downloadType = intent.getIntExtra("downloadTypeExtra", -1);
        try {
            // get the eventID
            String eventId = intent.getStringExtra("eventId");
            // get the conference;
            c = Conference.getConference(eventId);

            retryDownload(downloadType, intent.getIntExtra("retryCounter", 0), c);

        } catch (Exception e) {
        }
    }

}
