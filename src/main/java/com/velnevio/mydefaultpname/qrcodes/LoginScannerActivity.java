/*
 * Runs a QR scanner that logs a user in, switches into a badge-printing mode, or sends scanned
 * badge codes to a kiosk service. A login code sets loginQuery and username, then LoginTask calls
 * lockOrientation and showProgressMessage, posts the login, stores the account through
 * finishLogin, and on success calls startEventDownload. The EventId bus event ends the download by
 * dismissing the dialog, restoring the saved orientation and opening the start screen. A
 * ConnectionErrorEvent instead shows an error alert. savedOrientation is shared by all these
 * steps, so each lock runs before its matching restore.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerViewBinder;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.JanusMyAppsDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;
import com.velnevio.mydefaultpname.qrcodes.printBadge.KioskBadging;
import com.velnevio.mydefaultpname.qrcodes.printBadge.KioskRest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.di.RetrofitClients;
import app.launcher.ActivityLauncher;
import app.log.Logger;
import app.model.ConnectionErrorEvent;
import app.model.EventId;
import app.navigation.AppSession;
import app.navigation.Navigation;
import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Retrofit;

public class LoginScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;
    private ProgressDialog progressDialog = null;
    /**
     * Kept so that onStop can cancel a login still in progress.
     */
    private LoginTask loginTask = null;
    /**
     * Holds the orientation requested before a lock, restored after login, download or a
     * connection error.
     */
    private int savedOrientation;

    /**
     * Set by handleResult as "name=value" text, which LoginTask splits on '=' into one form field.
     */
    String loginQuery;
    /**
     * Either empty or "Username=value"; LoginTask adds it only when the split yields exactly two
     * parts.
     */
    String username = "";
    /**
     * 0 selects the default camera and 1 selects camera index 1; a badge-station code flips
     * between them.
     */
    private int scanMode = 0;
    private Boolean badgeMode = false;
    /**
     * "-1" means no station; badge data is sent only while it holds another value.
     */
    private String badgeStation = "-1";
    /**
     * Set from whether a login code carries "&np=1"; finishLogin saves it.
     */
    private boolean showPoster = true;

    private void startLogin() {
        // Each call creates a new task and replaces the reference that onStop cancels.
        loginTask = new LoginTask(this);
        loginTask.execute();
    }

    @Override
    protected void setupViews() {
        setBannerView(new BannerViewBinder(getAppInfo(), getBannerView(), analytics, getTileHelper()).resolveBanner("Home"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velnevio.eventsatfmi.R.layout.qrscan);

        scannerView = (ZXingScannerView) findViewById(com.velnevio.eventsatfmi.R.id.scanner_view);

        // Limiting the formats to QR codes keeps the scanner from decoding other barcode types.
        List<BarcodeFormat> formats = new ArrayList<>();

        formats.add(BarcodeFormat.QR_CODE);
        scannerView.setFormats(formats);

        String title = getIntent().getStringExtra("titleExtra");
        if (title != null) {
            TextView statusView = (TextView) findViewById(com.velnevio.eventsatfmi.R.id.status_view);
            statusView.setText(title);
        }

        // Indeterminate and not cancelable, so the user cannot close it while login or download
        // runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Runs on the UI thread from the connection-error event. It undoes the dialog and orientation
     * lock set before login or download, then shows an alert.
     */
    public static void showConnectionError(LoginScannerActivity context) {
        if (context.progressDialog != null && context.progressDialog.isShowing()) {
            context.progressDialog.dismiss();
        }

        context.setRequestedOrientation(context.savedOrientation);

        context.showAlert(context.getString(com.velnevio.eventsatfmi.R.string.error),
                context.getString(com.velnevio.eventsatfmi.R.string.error_connecting_to_server));
    }

    static void lockOrientation(LoginScannerActivity activity) {
        // Saves the current request first, so unlockOrientation and the error handlers can restore
        // it. The lock stops rotation from recreating the activity while the task runs.
        activity.savedOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /**
     * Runs on LoginTask's background thread. It saves the poster flag, records the account, marks
     * the event logged in, and links the event to the user's app list.
     */
    static void finishLogin(LoginScannerActivity activity, AccountDetails accountDetails) {
        // Remembers per event whether posters should be shown
        String appEventID = accountDetails.getAppEventID();
        String key = ActivityLauncher.buildKey("showPoster", appEventID);
        SharedPreferences.Editor editor = AppHelper.getUserPrefs().edit();
        editor.putBoolean(key, activity.showPoster);
        editor.apply();
        EventScribeApplication.setAccountDetails(accountDetails);

        AppInfo appInfo = activity.getAppInfo();

        // The flag is set in memory first, then written through the DAO update below.
        appInfo.setLoggedIn(true);
        AppHelper.saveLoadedEvent(appInfo.getEventID(), appInfo.getClientID());

        try {
            activity.imageLoader.getDao(AppInfo.class).update(appInfo);
        } catch (SQLException e) {
            activity.refreshOnUi();
        }

        AppUserRepository janusMyAppsDao = new JanusMyAppsDao(activity.getApplicationContext());
        AppUserRepository janusAppDataRepository = new JanusAppDataStore(
                activity.getApplicationContext());

        SessionState query = new SessionState();
        query.putLabel("appEventID", appInfo.getEventID());

        // Returns the stored app data for this event; when none is found, no link entry is saved.
        JanusAppData janusAppData = (JanusAppData) janusAppDataRepository.findFirst(query);

        JanusMyAppsData entry = new JanusMyAppsData();
        if (janusAppData != null) {
            entry.setJanusEventId(janusAppData.getEventId());

            // The current time in milliseconds, stored as text.
            entry.setLastUpdatedTime(System.currentTimeMillis() + "");

            janusMyAppsDao.save(entry);
        }
    }

    static void dismissProgress(LoginScannerActivity activity) {
        // Checks for a missing or hidden dialog, so it can be called after any outcome.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    static void unlockOrientation(LoginScannerActivity activity) {
        activity.setRequestedOrientation(activity.savedOrientation);
    }

    /**
     * Locks again because onPostExecute has just unlocked. The progress dialog then stays up with
     * a download message until the EventId or ConnectionErrorEvent handler clears both.
     */
    static void startEventDownload(LoginScannerActivity activity) {
        activity.savedOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        String downloadingMessage = activity.getString(
                com.velnevio.eventsatfmi.R.string.downloading_event_data);
        showProgressMessage(activity, downloadingMessage);

        Navigation.enqueueEventInfoWork(activity, activity.getConference().getEventId());
    }

    static void showProgressMessage(LoginScannerActivity activity, String message) {
        // Uses the dialog created in onCreate.
        activity.progressDialog.setMessage(message);
        activity.progressDialog.show();
    }

    @Subscribe
    public void onEvent(EventId eventId) {
        // Removing the sticky copy keeps a later registration from receiving the same completion
        // again.
        EventBus.getDefault().removeStickyEvent(eventId);

        // To dismiss the progress dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        setRequestedOrientation(savedOrientation);

        Intent nextScreen = AppSession.getInstance().createStartIntent(this);
        // Finishing after the start is launched keeps Back from returning to the scanner.
        startActivity(nextScreen);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera and detaches the handler, so no result arrives while the activity is
        // paused.
        scannerView.stopCamera();
        scannerView.setResultHandler(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);

        // Reopens the camera chosen by scanMode, so a badge-mode switch survives pause and resume.
        if (scanMode == 1) {
            scannerView.startCamera(1);
        } else {
            scannerView.startCamera();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (loginTask != null) {
            // cancel(true) also interrupts the worker thread, and AsyncTask then skips
            // onPostExecute.
            loginTask.cancel(true);
        }
    }

    /**
     * Sorts each scan by prefix and mode into one of four cases: a test login code, a
     * badge-station code, badge data while a station is set, or an ordinary login code.
     */
    @Override
    public void handleResult(Result rawResult) {
        String contents = rawResult.getText();

        Logger.logDebug("handleResult");
        Logger.logDebug("contents length = " + contents.length());

        // Built-in login codes for test accounts
        if (contents.startsWith("iddqd=")) {
            // Keeps the text after the last "iddqd=" (6 characters) and Base64-decodes it. A
            // result matching none of the three fixed strings shows an error toast and closes the
            // scanner.
            contents = contents.substring(contents.lastIndexOf("iddqd=") + 6);
            String decodedContents = AppHelper.decodeBase64Safe(contents);

            if ("ETSC|51|PATGC|12|1".equals(decodedContents)) {
                loginQuery = "password=TEST_PASSWORD_1";
                username = "Username=tester1@mail.example";
                startLogin();
            } else if ("ETSC|50|PATGC|12|1".equals(decodedContents)) {
                loginQuery = "password=TEST_PASSWORD_2";
                username = "Username=tester2@mail.example";
                startLogin();
            } else if ("ETSC|52|PATGC|12|1".equals(decodedContents)) {
                loginQuery = "password=TEST_PASSWORD_3";
                username = "Username=tester3@mail.example";
                startLogin();
            } else {
                AppHelper.showToast(this, getString(com.velnevio.eventsatfmi.R.string.unrecognized_login_qr));
                finish();
            }
        } else if (contents.startsWith("cadBadgeScanner") && contents.contains("badgeStation=")) {
            int beginIndex;
            String badgeStation;
            // 13 is the length of "badgeStation=". For "cadBadgeScanner?badgeStation=7" the
            // station becomes "7"; if nothing follows the key, it falls back to "-1".
            if (contents.contains("badgeStation=") && (beginIndex =
                    contents.lastIndexOf("badgeStation=") + 13) < contents.length()) {
                badgeStation = contents.substring(beginIndex);
            } else {
                badgeStation = "-1";
            }

            this.badgeStation = badgeStation;

            // The station code works as a toggle. From mode 0 it moves to camera 1 with badge mode
            // on. From mode 1 it returns to camera 0, turns badge mode off and clears the station,
            // so scanning the same code twice leaves badge mode.
            if (scanMode == 0) {
                scannerView.stopCamera();
                scannerView.setResultHandler(this);
                scannerView.startCamera(1);
                scanMode = 1;
                badgeMode = true;
            } else if (scanMode == 1) {
                scannerView.stopCamera();
                scannerView.setResultHandler(this);
                scannerView.startCamera(0);
                scanMode = 0;
                badgeMode = false;
                this.badgeStation = "-1";
            }
        } else if (badgeMode && !badgeStation.equals("-1")) {
            // Flag 0 is Base64.DEFAULT, which inserts line breaks; removing them keeps the value
            // on one line as a single request parameter.
            String encodeData = Base64.encodeToString(contents.getBytes(), 0);
            encodeData = encodeData.replaceAll("\n", "");
            String station = String.valueOf(badgeStation);
            String clientId = EventScribeApplication.getAppInfo().getClientID();
            String eventId = EventScribeApplication.getAppInfo().getEventID();

            // Send request
            Retrofit retrofit = RetrofitClients.getClient("https://www.kiosk.example");
            KioskRest kioskRest = retrofit.create(KioskRest.class);
            Call<KioskBadging> getKioskBadge = kioskRest.getKioskBadgingPrint(eventId,
                    clientId, station, encodeData);
            // The request runs asynchronously and its callback only shows the returned message.
            getKioskBadge.enqueue(new KioskBadgeCallback(this));

            // Restart scanning
            scannerView.setResultHandler(this);
            scannerView.startCamera(1);
        } else {
            String username;

            // "&np=1" sets the poster flag to false; the user text lies between "appuser=" and
            // that suffix. Without "appuser=", the code is treated as unrecognized.
            if (!contents.contains("appuser=")) {
                username = "";
            } else if (contents.contains("&np=1")) {
                // For text ending "appuser=X&np=1", beginIndex points just past "appuser=" (8
                // characters), and only X, up to the last "&np=1", is decoded.
                int beginIndex = contents.lastIndexOf("appuser=") + 8;
                contents = contents.substring(beginIndex, contents.lastIndexOf("&np=1"));
                username = AppHelper.decodeBase64Safe(contents);
                showPoster = false;
            } else {
                contents = contents.substring(contents.lastIndexOf("appuser=") + 8);
                username = AppHelper.decodeBase64Safe(contents);
                showPoster = true;
            }

            // The decoded text must split on '|' into exactly six fields with the sixth equal to
            // "1"; the first field becomes the aid value. An empty username splits into one empty
            // field, so codes without "appuser=" always reach the error branch.
            String[] data = username.split("\\|");

            if (data.length == 6 && data[5].equals("1")) {
                loginQuery = "aid=" + data[0];
                startLogin();
            } else {
                AppHelper.showToast(this, getString(com.velnevio.eventsatfmi.R.string.unrecognized_login_qr));
                finish();
            }
        }
    }

    @Subscribe
    public void onEvent(ConnectionErrorEvent event) {
        // A default-mode subscriber runs on the posting thread, so the dialog and alert work is
        // moved to the UI thread.
        runOnUiThread(() -> showConnectionError(this));
    }
}
