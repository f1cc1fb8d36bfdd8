/*
 * Performs the scanner's login off the UI thread. Before the background step, the activity's
 * orientation is locked and a progress message is shown. The background step posts a form built
 * from the activity's loginQuery and username, plus the event and client ids, to the launchpad
 * URL, parses the account reply and stores it through finishLogin. It returns null on success or
 * an error message, and the UI step then either starts the event download or shows that message.
 */
package com.velnevio.mydefaultpname.qrcodes;

import android.os.AsyncTask;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDownloadParser;
import com.velnevio.mydefaultpname.network.NetworkHelper;

import okhttp3.FormBody;

import app.util.AppHelper;

final class LoginTask extends AsyncTask<Void, Void, String> {

    final LoginScannerActivity activity;

    LoginTask(LoginScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        LoginScannerActivity.lockOrientation(activity);
        LoginScannerActivity.showProgressMessage(activity, activity.getString(R.string.logging_in));
    }

    @Override
    protected String doInBackground(Void... params) {
        // When offline it returns a message at once and never sends the request.
        if (!AppHelper.isOnline(EventScribeApplication.getInstance())) {
            return "Internet Connection is down.  Please check internet and try again later.";
        }

        String errorMessage = null;

        AccountDownloadParser accountDownloadParser = new AccountDownloadParser(activity,
                activity.getConference());
        activity.getConference();
        // Uses the parts on either side of the first '=' as name and value; "aid=42" sends a field
        // aid with value 42.
        String[] loginElements = activity.loginQuery.split("=");
        String[] usernameElements = activity.username.split("=");

        FormBody.Builder loginBody = new FormBody.Builder();
        loginBody.add(loginElements[0], loginElements[1]);
        loginBody.add("eventID", activity.getAppInfo().getEventID());
        loginBody.add("clientID", activity.getAppInfo().getClientID());

        // An empty username splits into one element and is skipped; "Username=x" adds the field
        // Username with value x.
        if (usernameElements.length == 2) {
            loginBody.add(usernameElements[0], usernameElements[1]);
        }

        FormBody body = loginBody.build();

        // Any exception from sending or parsing becomes the generic error message.
        try {
            NetworkHelper.postXml(activity.getAppInfo().getLaunchpadUrl(), body, accountDownloadParser);
        } catch (Exception e) {
            e.printStackTrace();
            return "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
        }

        // Success needs account details and no error text. Details that come with errors return
        // the parser's text, and no details at all return the generic message.
        if (accountDownloadParser.getAccountDetails() != null) {
            if (accountDownloadParser.getAccountErrors() == null) {
                LoginScannerActivity.finishLogin(activity, accountDownloadParser.getAccountDetails());
            } else {
                errorMessage = accountDownloadParser.getAccountErrors();
            }
        } else {
            errorMessage = "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
        }

        return errorMessage;
    }

    @Override
    protected void onPostExecute(String errorMessage) {
        // Dismissal and unlock run before the result is checked, so startEventDownload can lock
        // and show the dialog afresh.
        LoginScannerActivity.dismissProgress(activity);
        LoginScannerActivity.unlockOrientation(activity);

        if (!isCancelled()) {
            if (errorMessage == null) {
                LoginScannerActivity.startEventDownload(activity);
            } else {
                AppHelper.showPopup(activity, null, errorMessage);
            }
        }
    }
}
