/*
 * Scans QR codes with the camera and turns an accepted code into either a login download or a
 * container download. handleResult takes an "appuser=" payload of six pipe-separated fields or an
 * "afp=" payload of three, decodes it with AppHelper.decodeBase64Safe, and looks the event up in
 * appDataStore by its app event id. A match starts LoginService as a foreground service and
 * finishes, or queues ContainerWorkService and keeps the screen open behind a progress dialog.
 * Every other code ends with RESULT_OK. The camera runs only between onResume and onPause.
 */
package com.velnevio.mydefaultpname.janus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import butterknife.BindView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.EventActivity;
import com.velnevio.mydefaultpname.container.ContainerNavigator;
import com.velnevio.mydefaultpname.container.ContainerStatusEvent;
import com.velnevio.mydefaultpname.container.ContainerWorkService;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;
import com.velnevio.mydefaultpname.login.LoginService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import auth.LoginStartedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.LoginSuccessEvent;
import app.session.SessionState;
import app.util.AppHelper;

import java.util.Collections;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class JanusQrScannerActivity extends EventActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.scanner_view)
    ZXingScannerView mScannerView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.status_view)
    TextView statusView;

    /**
     * Must be set before a scan arrives, because handleResult queries it for every recognised
     * payload.
     */
    JanusAppDataStore appDataStore;

    private ProgressDialog progressDialog = null;
    /**
     * Static, so these ids are shared by every instance and keep the last accepted scan after this
     * activity finishes.
     */
    static String scannedAccountId, scannedEventId, scannedClientId;
    /**
     * showPoster is false only for an appuser payload ending in "&np=1". isContainerFlow is reset
     * on every scan and set once an afp payload has three fields, before its event lookup.
     */
    boolean showPoster = true, isContainerFlow = false;

    @Override
    protected final int getLayoutResId() {
        return R.layout.janus_qrscan;
    }

    /**
     * Dismisses the dialog only while it is showing; a null dialog is skipped.
     */
    static void dismissProgress(JanusQrScannerActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle priorState) {
        // The loaded event is reset and the caches are cleared both before super.onCreate and
        // again on each resume.
        AppHelper.saveLoadedEvent("-1", "-1");
        EventScribeApplication.clearCaches();

        super.onCreate(priorState);
        // Limiting the formats to QR_CODE keeps other barcode types from reaching handleResult.
        mScannerView.setFormats(Collections.singletonList(
                BarcodeFormat.QR_CODE));

        Intent intent = getIntent();
        String title = intent.getStringExtra("titleExtra");

        if (title != null) {
            statusView.setText(title);
        }

        boolean isTablet = AppHelper.isLandscape(this);
        boolean isNewTablet = getResources().getBoolean(R.bool.islarge);

        // The logo is hidden only in landscape on devices whose R.bool.islarge is false.
        if (isTablet && (!isNewTablet)) {
            logo.setVisibility(View.GONE);
        }
    }

    @Subscribe(priority = 1)
    public void onEvent(ContainerNavigator uri) {
        eventBus.removeStickyEvent(uri);
        runOnUiThread(new JanusActionRunnable(4, this, uri));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // With the camera stopped and the handler removed, no scan is delivered while paused;
        // onResume restores both.
        mScannerView.stopCamera();
        mScannerView.setResultHandler(null);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        AppHelper.saveLoadedEvent("-1", "-1");
        EventScribeApplication.clearCaches();

        super.onResume();

        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();        // Start camera on resume
    }

    /**
     * For "x?appuser=XYZ&np=1", the last "appuser=" is found and its 8 characters are skipped. The
     * text XYZ up to "&np=1" is decoded and showPoster becomes false. Without "&np=1", everything
     * after the key is decoded and showPoster becomes true.
     */
    @Override
    public final void handleResult(Result rawResult) {
        String result = rawResult.getText();

        isContainerFlow = false;

        SessionState session = new SessionState();
        if (result.contains("appuser=")) {
            String authNoPlink;
            if (result.contains("&np=1")) {
                int lastIdx = result.lastIndexOf("appuser=");
                int npIndex = result.lastIndexOf("&np=1");
                String fullAuth = result.substring(lastIdx + 8, npIndex);
                authNoPlink = AppHelper.decodeBase64Safe(fullAuth);
                showPoster = false;
            } else {
                int lastIdx = result.lastIndexOf("appuser=");
                String fullAuth = result.substring(lastIdx + 8);
                authNoPlink = AppHelper.decodeBase64Safe(fullAuth);
                showPoster = true;
            }


            // The decoded text is split on a literal '|' and must give exactly six fields. Field 0
            // is the account id, field 1 the app event id, and field 4 is checked against a hidden
            // event's key. split drops trailing empty fields, so a payload ending in '|' fails
            // this check.
            String[] tokens = authNoPlink.split("\\|");

            if (tokens.length == 6) {
                scannedAccountId = tokens[0];

                String appEventId = tokens[1];
                session.putLabel("appEventID", appEventId);

                JanusAppData data = (JanusAppData) appDataStore.findFirst(session);
                boolean continueDownload = false;

                // Download goes ahead only for a stored event and a non-empty account id. A hidden
                // event also needs field 4 to equal its event key; a visible one needs nothing
                // more.
                if (data != null && !scannedAccountId.isEmpty()) {
                    if (data.isHidden()) {
                        if (tokens[4].equals(data.getEventKey())) {
                            continueDownload = true;
                        }
                    } else {
                        continueDownload = true;
                    }
                }

                if (continueDownload) {
                    scannedEventId = data.getEventId();
                    scannedClientId = data.getClientId();

                    Context context = getApplicationContext();
                    String accountId = scannedAccountId;
                    String eventId = scannedEventId;
                    String clientId = scannedClientId;
                    boolean showPoster1 = showPoster;
                    int flags = LoginService.DEFAULT_FLAG;
                    Intent loginServiceIntent = new Intent(context, LoginService.class);
                    loginServiceIntent.putExtra("accountIdExtra", accountId);
                    loginServiceIntent.putExtra("eventIdExtra", eventId);
                    loginServiceIntent.putExtra("clientIdExtra", clientId);
                    loginServiceIntent.putExtra("showPosterIdExtra", showPoster1);
                    // The login runs as a foreground service carrying the scanned ids and
                    // showPoster. The activity then finishes without a result, and
                    // LoginStartedEvent is posted afterwards for other subscribers.
                    ContextCompat.startForegroundService(this, loginServiceIntent);

                    finish();
                    EventBus.getDefault().post(new LoginStartedEvent());

                    return;
                }
            }
        } else if (result.contains("afp=")) {
            // Everything after the last "afp=" is decoded. Exactly three fields are required:
            // field 0 is the app event id and field 1 the event key, and both are used as lookup
            // labels.
            int lastIdx = result.lastIndexOf("afp=");
            String fullAuth = result.substring(lastIdx + 4);
            String decodedAuth = AppHelper.decodeBase64Safe(fullAuth);

            String[] tokens = decodedAuth.split("\\|");

            if (tokens.length == 3) {
                isContainerFlow = true;

                String appEventId = tokens[0];
                session.putLabel("appEventID", appEventId);
                String adHocPin = tokens[1];
                session.putLabel("eventKey", adHocPin);

                JanusAppData data = (JanusAppData) appDataStore.findFirst(session);

                // Unlike the login branch, the activity stays open under a loading dialog. REPLACE
                // drops any earlier pending "containerWork", and the event id is passed as work
                // input under containerEventIdExtra.
                if (data != null) {
                    progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_event_information));

                    scannedEventId = data.getEventId();
                    scannedClientId = data.getClientId();

                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ContainerWorkService.class);
                    Data.Builder inputBuilder = new Data.Builder();
                    inputBuilder.putString("containerEventIdExtra", scannedEventId);
                    builder.setInputData(inputBuilder.build());
                    OneTimeWorkRequest mContainerWorkRequest = builder.build();

                    WorkManagerImpl.getInstance(getApplicationContext())
                            .enqueueUniqueWork("containerWork", ExistingWorkPolicy.REPLACE, mContainerWorkRequest);

                    return;
                }
            }
        }

        // Reached by every code that was not accepted: an unknown prefix, a wrong field count, an
        // unknown event, or a failed key or account check. The caller gets RESULT_OK with an empty
        // intent.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Subscribe(priority = 1)
    public void onEvent(ContainerStatusEvent event) {
        eventBus.removeStickyEvent(event);
        throw null;
    }

    @Subscribe(priority = 1)
    public void onEvent(LoginSuccessEvent downloadContentEvent) {
        eventBus.removeStickyEvent(downloadContentEvent);
        // The login success is consumed as a sticky event and the resulting UI work runs on the
        // main thread.
        runOnUiThread(new JanusLoadUiRunnable(this, 5));
    }
}
