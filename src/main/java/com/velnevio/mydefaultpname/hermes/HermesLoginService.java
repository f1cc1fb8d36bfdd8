/*
 * Handles one check-in request on the IntentService worker thread. It resolves the conference from
 * the "eventId" extra and builds a GET URL from the app server URL, event and client ids, the
 * "whoParam" fragment and the "hermesQrCode" extra. The request runs synchronously through the
 * performance-monitored OkHttp client. The pipe-separated reply becomes a ToastMessage posted on
 * EventBus. Every failure path, including missing conference data, a malformed reply and an
 * IOException, instead posts a TextHolder carrying the localized connection-error string.
 */
package com.velnevio.mydefaultpname.hermes;

import android.content.Intent;
import android.content.res.Resources;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import app.model.TextHolder;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.messages.ToastMessage;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class HermesLoginService extends BaseIntentService {

    public static final int REQUEST_CODE = 0;

    public HermesLoginService() {
        super("HermesLoginService");
    }

    /**
     * Subscribers to TextHolder receive the localized error text; this is the single error signal
     * for all failure paths below.
     */
    private void reportConnectionError() {
        Resources r = getResources();
        final String errorStr = r.getString(R.string.error_connecting_to_server);
        EventBus.getDefault().post(new TextHolder(errorStr));
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        Conference conference = Conference.getConference(intent.getStringExtra("eventId"));
        ConfigInfo info = conference.getConfig();
        // The request is skipped entirely when config, app or account is missing, and the user
        // still gets the connection error.
        if (info == null || conference.getApp() == null || conference.getAccount() == null) {
            // Records which of the three were null as true/false flags, e.g. "config - false app -
            // true account - false".
            final String errorString = "Hermes Login Service has null value: " +
                    "config - " +
                    (conference.getConfig() == null) + " " +
                    "app - " + (conference.getApp() == null) + " " +
                    "account - " + (conference.getAccount() == null);
            new ReportingException(errorString);
            reportConnectionError();
            return;
        }

        // Info is not null and we have all the required data.
        String url = String.format("%s/app/accounts/HermesCheckin2017-01.asp" +
                                           "?EventID=%s" +
                                           "&ClientID=%s" +
                                           "&%s" +
                                           "&source=android" +
                                           "&hid=%s",
                                   conference.getApp().getServerUrl(),
                                   conference.getEventId(),
                                   conference.getClientId(),
                                   intent.getStringExtra("whoParam"),
                                   intent.getStringExtra("hermesQrCode"));


        OkHttpClient client = EventScribeApplication.getHttpClient();

        Request request = new Request.Builder().url(url).build();


        try {
            // Blocking here is acceptable because onHandleIntent runs off the main thread;
            // body().string() reads the whole reply, and network and read failures both land in
            // the IOException handler.
            String response = FirebasePerfOkHttpClient.execute(client.newCall(request)).body().string();
            // The response has five pipe-separated fields: a marker, an id,
            // the status ("Success" or an error), the message to show and
            // the display duration that is scaled by 1000.
            String[] split = response.split("\\|");
            // Any other shape or marker is treated like a connection failure, e.g.
            // "Brambleton|42|Success|Checked in" has only four parts.
            if (split.length == 5 && "Brambleton".equals(split[0])) {

                // Seconds become milliseconds: "2.5" gives 2500.
                int tile = (int) (Float.parseFloat(split[4]) * 1000.0F);

                String dialog;
                if ("Success".equals(split[2])) {
                    dialog = split[3];
                    EventBus.getDefault().post(new ToastMessage(tile, dialog, "#FFFFFF", "#000000"));
                } else {
                    // Error messages are wrapped in a red font tag; both branches otherwise post
                    // with the same color arguments.
                    dialog = String.format("<font color='#ff0000'>%s</font>", split[3]);
                    EventBus.getDefault().post(new ToastMessage(tile, dialog, "#FFFFFF", "#000000"));
                }
            } else {
                reportConnectionError();
            }
        } catch (IOException e) {
            reportConnectionError();
        }
    }
}
