/*
 * Runs one of two network requests off the UI thread, chosen by mode: 0 sends a forgot-password
 * query for a ForgotPasswordActivity, and any other value posts the login form for a
 * LoginActivity. onPreExecute locks the orientation and shows progress. doInBackground calls
 * performRequest, which returns null on success or an error message. onPostExecute passes that
 * result to publishResult, which closes the progress, restores the orientation and then either
 * moves on or shows the message. Each path casts the screen, so the screen's class must match the
 * mode. The login path also sets the static LoginActivity.pendingMessage, which is later used as
 * the popup title.
 */
package app.account;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import app.session.AppUserRepository;
import app.session.SessionState;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDownloadParser;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.JanusMyAppsDao;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;
import com.velnevio.mydefaultpname.network.NetworkHelper;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import java.sql.SQLException;

/**
 * AsyncTask that either requests a password reset (mode 0) or posts login
 * information to the server and stores the logged in state.
 * 
 */
final class LoginTask extends AsyncTask<Void, Void, Object> {
	
	/**
	 * Read in every callback, so it must not change once execute has been called.
	 */
	public int mode;
	final BaseScreen screen;
	
	public LoginTask(BaseScreen object, int i) {
		super();
		this.mode = i;
		this.screen = object;
	}

	/**
	 * These two constructors fix the mode from the screen type, so the casts in each branch hold.
	 */
	public LoginTask(LoginActivity loginFragment) {
		this(loginFragment, 1);
	}

	public LoginTask(ForgotPasswordActivity resetFragment) {
		this(resetFragment, 0);
	}

	/**
	 * @return an error message, or null on success
	 */
	protected final String performRequest() {
		switch (mode) {
			case 0:
				ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) screen;
				String errorMessage = null;

				// Offline is reported as an error message before any network call is made.
				if (!AppHelper.isOnline(forgotPasswordActivity.activity)) {
					errorMessage = "Internet Connection is down.  Please check internet and try again later.";
				} else {
					final String theEmail = forgotPasswordActivity.email;
					String eventID = forgotPasswordActivity.getAppInfo().getEventID();
					// The reset counts as successful only when the response contains "1"; the
					// email is URL-encoded before it is inserted into the URL.
					final boolean resetSuccess = NetworkHelper.INSTANCE.fetchContains(String.format(
							"%s/app/accounts/AccountQuery2019-01.asp?Email=%s&EventID=%s&transmitmethod=%s",
							forgotPasswordActivity.getAppInfo().getServerUrl(),
							Uri.encode(theEmail),
							eventID,
							forgotPasswordActivity.transmitMethodIndex
					), "1");
					// Any failed reset is reported only as "Error"; publishResult does not show
					// this text and shows a formatted message with label 18 instead.
					if (!resetSuccess) {
						errorMessage = "Error";
					}
				}
				return errorMessage;
			default:
				LoginActivity loginActivity = (LoginActivity) screen;
				if (!AppHelper.isOnline(loginActivity.activity)) {
					// An empty pending message makes publishResult show the popup with no title.
					LoginActivity.pendingMessage = "";
					return "Internet Connection is down.  Please check internet and try again later.";
				}

				// Grabs values from EditText fields
				String userPassword = loginActivity.passwordField.getText()
						.toString().replaceAll("\\s+", "");
				// The password above has all whitespace removed, so " ab c " becomes "abc", while
				// the username is sent exactly as typed.
				String userName = loginActivity.usernameField.getText()
						.toString();

				// Ensures required fields have data
				if (!AppHelper.hasText(userPassword) && !AppHelper.hasText(userName)) {
					// With both fields empty, the username message is returned. With only the
					// password empty, the password message is returned.
					LoginActivity.pendingMessage = "Data Entry Error";
					return "Please fill in " + loginActivity.loginLabels.getLabel(9) + " field";
				}else if (!AppHelper.hasText(userPassword))  {
					LoginActivity.pendingMessage = "Data Entry Error";
					return "Required entry in Password field";
				} else if (!AppHelper.hasText(userName)) {
					LoginActivity.pendingMessage = "Data Entry Error";
					return "Please fill in " + loginActivity.loginLabels.getLabel(9) + " field";
				}

				// Contains parsed account data
				AccountDownloadParser accountParser = new AccountDownloadParser(
						loginActivity.activity,loginActivity.getConference());
				loginActivity.getConference();

				// Sends account values to server for account info
				try {
					// postXml feeds the response into accountParser. Any exception from building
					// or sending the form ends in the generic connection message.
					okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
					formBuilder.add("password", userPassword);
					formBuilder.add("eventID", ((LoginActivity) screen).getAppInfo()
							.getEventID());
					formBuilder.add("clientID", ((LoginActivity) screen).getAppInfo()
							.getClientID());
					formBuilder.add("username", userName);
					okhttp3.FormBody b = formBuilder.build();

					NetworkHelper.INSTANCE.postXml(((LoginActivity) screen)
							.getAppInfo().getLaunchpadUrl(), b, accountParser);

				} catch (final Exception e) {
					Log.e("Login Error", e.getMessage());
					e.printStackTrace();
					LoginActivity.pendingMessage = "";
					return "Error logging in.  Please make sure you have an internet connection by opening your browser.  If you have an internet connection, verify your username and password and try again.";
				}

				// No parsed account details means the server reply held no account, which is
				// reported as a connection problem.
				if (accountParser.getAccountDetails() == null) {
					LoginActivity.pendingMessage = "";
					return "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
				}else  {
					String accessErrors = accountParser.getAccountErrors();
					// The account ID must be all digits, so "1234" passes while "12a" or "" fails;
					// any error text from the server also rejects the login.
					if ((accessErrors != null)
							|| !(accountParser.getAccountDetails().getAccountID().matches("^[0-9]+$"))) {
						// Clear pending messages since we have a server response
						LoginActivity.pendingMessage = "";
						return accountParser.getAccountErrors();
					}

					// If login was successful, sets login flag
					EventScribeApplication.setAccountDetails(accountParser.getAccountDetails());

					final AppInfo appInfo = loginActivity.getAppInfo();
					appInfo.setLoggedIn(true);
					AppHelper.saveLoadedEvent(appInfo.getEventID(),
							appInfo.getClientID());
					
					// Persists the logged in flag
					try {
						loginActivity.getDatabaseHelper().getDao(
								AppInfo.class).update(
								appInfo);
					} catch (final SQLException e) {
						// A database failure is reported on the UI thread, but the task still goes
						// on and reports success.
						loginActivity.activity.runOnUiThread(new BaseScreenTask(loginActivity, 0));
					}

					// A my-apps record, with the current time in milliseconds as a string, is
					// saved only when an app data row exists for this event ID.
					AppUserRepository myAppsRepo = new JanusMyAppsDao(loginActivity.activity);

					AppUserRepository appsRepo = new JanusAppDataStore(loginActivity.activity);
					SessionState sessionState = new SessionState();
					sessionState.putLabel("appEventID", appInfo.getEventID());
					JanusAppData appData = (JanusAppData) appsRepo.findFirst(sessionState);
					JanusMyAppsData myApp = new JanusMyAppsData();
					if(appData != null) {
						myApp.setJanusEventId(appData.getEventId());
						myApp.setLastUpdatedTime("" + System.currentTimeMillis());
						myAppsRepo.save(myApp);
					}


					return null;
				}
		}

	}

	/**
	 * Shows the outcome of the request to the user
	 */
	protected final void publishResult(String result) {
		// Runs on the UI thread through onPostExecute.
		switch (mode) {
			case 0:
				// The reset path skips everything once cancelled, while the login path below
				// always dismisses the dialog and restores the orientation.
				if (!isCancelled()) {
					final ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) screen;

					forgotPasswordActivity.dismissProgressDialog();
					forgotPasswordActivity.restoreOrientation();

					if (result == null) {
						// RESULT_OK tells the starting activity that the reset request succeeded.
						forgotPasswordActivity.activity.setResult(Activity.RESULT_OK);
						forgotPasswordActivity.activity.finish();
					} else {
						AppHelper.showPopup(forgotPasswordActivity.activity,
								null,String.format(forgotPasswordActivity.activity.getString(R.string.forgot_password_error), forgotPasswordActivity.loginLabels.getLabel(18)));
					}
				}
				break;
			default:
				LoginActivity loginActivity = (LoginActivity) screen;
				loginActivity.dismissProgressDialog();
				loginActivity.restoreOrientation();
				// If an error occurred, show to the user
				if (!isCancelled()) {
					if (result == null) {
						loginActivity.startEventDownload();
					} else if (!LoginActivity.pendingMessage.trim().isEmpty()) {
						// A non-blank pending message becomes the popup title; a blank one, such
						// as "" or " ", gives a popup with no title.
						loginActivity.activity.startActivity(PopupActivity.createIntent(loginActivity.activity,
								LoginActivity.pendingMessage, result));
					} else {
						loginActivity.activity.startActivity(PopupActivity.createIntent(
								loginActivity.activity, null, result));
					}
				}
				break;
		}
	}

	/**
	 * Both modes run the same request on the background thread; its String or null result reaches
	 * onPostExecute as an Object.
	 */
	@Override
	protected final Object doInBackground(Void[] objects) {
		switch (mode) {
			case 0:
				Void[] voids = (Void[]) objects;
				return performRequest();
			default:
				Void[] objects1 = (Void[]) objects;
				return performRequest();
		}
	}

	/**
	 * Runs on the UI thread before the background work starts; the orientation stays locked until
	 * publishResult restores it.
	 */
	@Override
	protected final void onPreExecute() {
		switch (mode) {
			case 0:
				final ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) screen;

				forgotPasswordActivity.lockOrientation();

				forgotPasswordActivity.showProgressDialog();

				break;
			default:
				LoginActivity loginActivity = (LoginActivity) screen;

				loginActivity.lockOrientation();
				String message = loginActivity.activity.getString(R.string.logging_in);
				loginActivity.showProgressMessage(message);
				break;
		}
	}

	/**
	 * Both modes cast the result back to String; null means success.
	 */
	@Override
	protected final void onPostExecute(Object object) {
		switch (mode) {
			case 0:
				publishResult((String) object);
				break;
			default:
				publishResult((String) object);
				break;
		}
	}
}
