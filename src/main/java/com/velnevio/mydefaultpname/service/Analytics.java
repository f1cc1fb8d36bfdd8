/*
 * Reports an event's usage to its server from a background intent. Each intent names an event; its
 * conference and account are loaded, and two reports go out in turn unless the conference config
 * turns traffic off. sendStats sends totals from ReportStatsQueue as query parameters on a GET
 * request. sendMetrics posts the event's unreported ReportingData rows as one JSON document, and
 * marks the rows reported once the server answers with an expected marker. Both reports read the
 * conference and account fields that onHandleIntent assigns first, and each catches its own
 * failures, so a failed stats push does not stop the metrics post.
 */
package com.velnevio.mydefaultpname.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.session.DatabaseHelper;
import app.util.AppHelper;
import app.util.HttpPoster;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.reporting.MetricsAnalysisBuilder;
import com.velnevio.mydefaultpname.reporting.MetricsJson;
import com.velnevio.mydefaultpname.reporting.ReportingClient;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportStatsQueue;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Analytics
    extends BaseIntentService
{
    public static final int NO_FLAGS = 0;

    DatabaseHelper helper = null;
    /**
     * Holds -1 until sendStats reads the total from the queue.
     */
    long activeSeconds = -1;
    private Conference conference;
    AccountDetails account = null;
    private ReportStatsQueue statsTracker = null;

    public Analytics() {
        super("Analytics");
    }

    /***
     * Sends the gathered usage stats to the event's server.
     */
    private void sendStats() {
        // A new helper and queue are built on every call from the current account, so the counts
        // are read fresh for each push.
        helper = DatabaseHelper.getHelper(this);
        statsTracker = new ReportStatsQueue(account, this.helper);

        // translate the boolean value returned by the cell to an integer where a value of '2' is returned for a phone
        // and a value of '1' is returned for a tablet

        try {
            this.activeSeconds = statsTracker.getTotalActiveSeconds();
            // The server URL comes from the conference's app and the path is fixed. Parameters
            // follow in a fixed order, with numSlideDownloads always -1 and os always Android.
            StringBuilder urlStringBuilder = new StringBuilder(
                    String.format("%s/app/stats/StatsPush.asp",
                            conference.getApp().getServerUrl()));
            // deviceType is read from the app-wide TelephonyManager, and any phone type other than
            // PHONE_TYPE_NONE counts as a phone.
            urlStringBuilder.append('?').append("clientID=").append(account.getAccountClientID()).append('&')
                    .append("eventID=").append(account.getAccountEventID()).append('&')
                    .append("accountKey=").append(
                    account.getAccountKey())
                    .append('&').append("numActiveSeconds=").append(activeSeconds).append('&')
                    .append("osVer=").append(Build.VERSION.RELEASE).append('&')
                    .append("numNotes=").append(statsTracker.getNotesWithTextCount()).append('&')
                    .append("os=").append("Android").append('&')
                    .append("numSlideDownloads=").append(-1).append('&')
                    .append("numPresViews=").append(statsTracker.getPresentationViewCount()).append('&')
                    .append("numSlideViews=").append(statsTracker.getSlideViewCount())
                    .append('&').append("deviceType=").append(
                    ((TelephonyManager) EventScribeApplication.getInstance()
                            .getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType()
                            != TelephonyManager.PHONE_TYPE_NONE ? 2 : 1)
                    .append('&').append("manufacturer=").append(
                    Build.MANUFACTURER)
                    .append('&').append("numAnnotations=").append(statsTracker.getNotesCount())
                    .append('&').append("numMainScreenAdClicks=")
                    .append(statsTracker.getMainScreenAdClickCount());

            final OkHttpClient httpClient = EventScribeApplication.getHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(urlStringBuilder.toString());
            // The call runs synchronously on the intent's worker thread, and the response body is
            // read fully and then discarded.
            FirebasePerfOkHttpClient.execute(httpClient.newCall(requestBuilder.build())).body().string();
        } catch (Exception e) {
            // Network or parsing failures are only printed, and onHandleIntent still goes on to
            // sendMetrics.
            e.printStackTrace();
        }
    }


    /**
     * Builds one metrics document for the account's app event. Each unreported row whose data ID
     * starts with a whole number becomes an entry of that number and its extra data parsed as a
     * long, with action Tap for ItemTapped rows and View for any other type.
     */
    private void sendMetrics() {
        // get list from db
        // lookup action and content
        try {
            ReportingClient rcm = new ReportingClient(getApplicationContext(), 0);

            List<ReportingData> results = rcm
                    .getByEventId(account.getAppEventID());

            Gson gson = new Gson();

            String deviceType = "Phone";
            Context context = getApplicationContext();
            // Screen layout size 4 is the extra-large size class. Large and extra-large screens
            // are sent as Tablet; every other size, including undefined, is sent as Phone.
            boolean xlarge = ((context.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
            boolean large = ((context.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK) ==
                    Configuration.SCREENLAYOUT_SIZE_LARGE);

            if (xlarge || large) {
                deviceType = "Tablet";
            }
            // A missing or empty account ID is replaced with "0" on the shared account object
            // before it goes into the payload.
            if (account.getAccountID() == null || account.getAccountID().isEmpty()) {
                account.setAccountID("0");

            }
            MetricsAnalysisBuilder metricJson = new MetricsAnalysisBuilder();
            metricJson.setVersion(account.getAccountID());
            metricJson.setDeviceModel(account.getAppClientID());
            metricJson.setAppVersion(deviceType);
            metricJson.setOsAndroid();
            metricJson.setEventId(account.getAppEventID());

            // Generate the entries to be sent out
            ArrayList<MetricsJson> metrics = new ArrayList<>(results.size());
            for (int i = 0; i < results.size(); i++) {
                ReportingData data = results.get(i);

                if (!data.isReported()) {
                    String action;
                    if ("ItemTapped".equals(data.getDataType())) {
                        action = "Tap";
                    } else {
                        action = "View";
                    }

                    // Scanner reads only the leading token: a data ID of 1234 yields 1234, and one
                    // starting with letters is skipped. A non-numeric extra data value throws
                    // NumberFormatException here, which ends the whole report.
                    Scanner scanner = new Scanner(data.getDataId());
                    if (scanner.hasNextLong()) {
                        long num = scanner.nextLong();
                        metrics.add(new MetricsJson(num, Long.parseLong(data.getExtraData()), action));
                    }

                }
            }
            // Nothing is posted when no row qualifies.
            if (metrics.size() > 0) {
                metricJson.setEntries(metrics);

                String json = gson.toJson(metricJson.build());
                // The whole JSON document travels as a single data form field.
                final String options = "data=" + json;
                final String urlString = String.format("%s/app/metrics/getMertrics2016-02android.asp", conference.getApp().getServerUrl(), "b68f74ab1");
                String respString = HttpPoster.post(urlString, options);
                // Only a non-empty response containing the marker text counts as accepted. Every
                // row fetched for the event is then saved as reported, including rows that were
                // already reported or had no numeric ID.
                if (AppHelper.hasText(respString) && respString.contains("McThistlewood")) {
                    // set reported to '1';

                    for (int i = 0; i < results.size(); i++) {
                        ReportingData data = results.get(i);

                        data.setReported("1");
                        rcm.save(data);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("sendMetrics", e.getMessage());
        }

    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        try {

            // get the eventID
            String eventId = intent.getStringExtra("eventId");
            // get the conference;
            conference = Conference.getConference(eventId);
            // get the account
            account = conference.getAccount();
            // Reports run only when the account exists and the conference config is present and
            // does not ask to kill traffic; any exception in the lookup or the reports is
            // swallowed.
            if (account != null) {
                // first lets see if the conference is valid

                if (conference != null && conference.getConfig() != null && !conference.getConfig().killTraffic()) {
                    sendStats();
                    sendMetrics();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

}
