/*
 * Logs in off the main thread. The orientation is locked and a progress message shown, then the
 * background step posts form data to the launchpad URL, parses the reply with an
 * AccountDownloadParser, and returns null on success or an error message. The result step undoes
 * the lock and either starts the account update or shows the error.
 */
package com.velnevio.mydefaultpname;

import android.os.AsyncTask;

import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDownloadParser;
import com.velnevio.mydefaultpname.network.NetworkHelper;

/**
 * AsyncTask to Login
 *
 */
final class LoginTask extends AsyncTask<Void, Void, String> {
	
	final WebviewActivity activity;

	LoginTask(final WebviewActivity webviewActivity) {
		activity = webviewActivity;
	}

	@Override
	protected void onPreExecute() {
		WebviewActivity.lockOrientation(activity);
		WebviewActivity.showProgressMessage(activity, activity.getString(R.string.logging_in));
	}
	
	@Override
	protected String doInBackground(Void... params) {
		String error = null;

		/* Check to see if online */
		if (!AppHelper.isOnline(EventScribeApplication.getInstance())) {
			error = "Internet Connection is down.  Please check internet and try again later.";
		} else {
			AccountDownloadParser parser = new AccountDownloadParser(activity,
					activity.getConference());

			okhttp3.FormBody.Builder formBody = new okhttp3.FormBody.Builder();

			formBody.add("aid", activity.pageTitle);
			formBody.add("eventID", activity.getAppInfo().getEventID());
			formBody.add("clientID", activity.getAppInfo().getClientID());

			okhttp3.FormBody requestBody = formBody.build();

			boolean requestFailed = false;
			try {

				NetworkHelper.postXml(
						activity.getAppInfo().getLaunchpadUrl(),
						requestBody, parser);

			} catch (Exception e) {
				e.printStackTrace();
				requestFailed = true;
			}

			// A thrown request or missing account details yield the generic error, and details
			// that come with errors return the server's error text. Only details without errors
			// complete the login, still on the background thread.
			if (!requestFailed && parser.getAccountDetails() != null) {
				if (parser.getAccountErrors() != null) {
					error = parser.getAccountErrors();
				} else {
					WebviewActivity.completeLogin(activity, parser.getAccountDetails());
				}
			} else {
				error = "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
			}
		}
		return error;
	}

	@Override
	protected void onPostExecute(final String errors) {
		WebviewActivity.dismissProgress(activity);

		WebviewActivity.restoreOrientation(activity);
		// Progress and orientation are restored before the cancel check, so a cancelled task still
		// clears them but takes no other step.
		if (this.isCancelled()) {
		} else {
			if (errors == null) {
				WebviewActivity.startAccountUpdate(activity);
			} else {
				AppHelper.showPopup(activity, null, errors);
			}
		}
	}
}
