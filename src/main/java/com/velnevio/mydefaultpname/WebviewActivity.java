/*
 * Hosts a web view for a page or a login flow and drives the account refresh that follows a login.
 * onCreate reads the URL and enables JavaScript with the Android bridge. It routes PDFs through a
 * document viewer, attaches a client and creates one shared progress dialog. The static helpers
 * take the activity as an argument and share its progress dialog, saved orientation and database
 * helper. The EventBus handlers later dismiss the dialog, restore orientation, and then either
 * restart the app flow or show a connection error.
 */
package com.velnevio.mydefaultpname;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.dravoria.ActionBarFactory;
import app.dravoria.WebViewActionBarType;
import app.model.ConnectionErrorEvent;
import app.model.EventId;
import app.navigation.AppSession;
import app.navigation.Navigation;
import app.session.AppUserRepository;
import app.session.DatabaseHelper;
import app.session.SessionState;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.janus.JanusMyAppsDao;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppDataStore;

import dagger.android.AndroidInjection;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import viewmodel.ViewModelFactory;

import java.sql.SQLException;

/**
 * Shows a page in a web view and handles the account update after a login.
 */
@SuppressWarnings("deprecation")
public class WebviewActivity extends BaseActivity {

	public static final int DEFAULT_FLAGS = 0;
	private ProgressDialog progressDialog = null;
	private int originalOrientation;
	String pageTitle;

	protected String webviewUrl;
	/**
	 * Returned by getSavedStateOwner; null until something assigns it.
	 */
	public ViewModelFactory searchProvider;

	/**
	 * Queues one account update under a fixed unique name, replacing any pending one, with the
	 * client, event and account ids from the saved account details as input. It then locks
	 * orientation, shows progress and queues the event info work.
	 */
	static void startAccountUpdate(WebviewActivity activity) {

		// Set up the work request
		OneTimeWorkRequest uploadWorkRequest =
				new OneTimeWorkRequest.Builder(AccountUpdaterWorkService.class)
						.setInputData(new Data.Builder()
								.putString("accountClientID", EventScribeApplication.getAccountDetails().getAccountClientID())
								.putString("accountEventID", EventScribeApplication.getAccountDetails().getAccountEventID())
								.putString("accountID", EventScribeApplication.getAccountDetails().getAccountID())
								.build())
						.build();

		// Enqueue
		WorkManagerImpl
				.getInstance(activity.getApplicationContext())
				.enqueueUniqueWork("AccountUpdater", ExistingWorkPolicy.REPLACE,
						uploadWorkRequest);

		// show progress dialog during update
		activity.originalOrientation = activity.getRequestedOrientation();
		// The orientation is saved before locking, so showConnectionError or the EventId handler
		// can put it back.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		String message = activity.getString(R.string.downloading_event_data);
		// progressDialog is created only in onCreate, so this call needs onCreate to have run
		// first.
		activity.progressDialog.setMessage(message);
		activity.progressDialog.show();

		Navigation.enqueueEventInfoWork(activity, activity.getConference().getEventId());
	}

	/**
	 * Records the current orientation before locking; restoreOrientation puts back the value from
	 * the same field.
	 */
	static void lockOrientation(WebviewActivity activity) {
		activity.originalOrientation = activity.getRequestedOrientation();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
	}

	/**
	 * Does nothing when the dialog has not been created or is not showing.
	 */
	static void dismissProgress(WebviewActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	/**
	 * Stores the login result. The account details go to the application, and the app info is
	 * marked logged in and saved both as the loaded event and in the database. When an app record
	 * matches the event id, a my-apps entry with that event and the current time in milliseconds
	 * is saved.
	 */
	static void completeLogin(WebviewActivity activity, AccountDetails accountDetails) {
		// save the login result information
		EventScribeApplication.setAccountDetails(accountDetails);

		AppInfo appInfo = activity.getAppInfo();
		appInfo.setLoggedIn(true);
		AppHelper.saveLoadedEvent(appInfo.getEventID(), appInfo.getClientID());

		try {
			// The database helper is fetched on first use and kept on the activity for later
			// calls.
			if(activity.databaseHelper == null){
				activity.databaseHelper = DatabaseHelper.getHelper(activity.getApplicationContext());
			}
			activity.databaseHelper.getDao(AppInfo.class).update(appInfo);
		} catch (SQLException e) {
			activity.refreshOnUi();
		}

		AppUserRepository janusMyAppsDao = new JanusMyAppsDao(activity);
		AppUserRepository janusAppDataStore = new JanusAppDataStore(activity);


		SessionState ss = new SessionState();
		ss.putLabel("appEventID", appInfo.getEventID());
		JanusAppData data = (JanusAppData) janusAppDataStore.findFirst(ss);

		JanusMyAppsData janusMyApp = new JanusMyAppsData();
		// No my-apps entry is saved when no app record matches the event.
		if(data != null){
			janusMyApp.setJanusEventId(data.getEventId());
			janusMyApp.setLastUpdatedTime(String.valueOf(System.currentTimeMillis()));
			janusMyAppsDao.save(janusMyApp);
		}
	}

	/**
	 * Unlike dismissProgress, this also restores the saved orientation before showing the error
	 * alert.
	 */
	static void showConnectionError(WebviewActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.setRequestedOrientation(activity.originalOrientation);
		activity.showAlert(activity.getString(R.string.error),
				activity.getString(R.string.error_connecting_to_server));
	}

	static void restoreOrientation(WebviewActivity activity) {
		activity.setRequestedOrientation(activity.originalOrientation);
	}

	/**
	 * Needs the progress dialog created in onCreate.
	 */
	static void showProgressMessage(WebviewActivity activity, String message) {
		activity.progressDialog.setMessage(message);
		activity.progressDialog.show();
	}

	private DatabaseHelper databaseHelper = null;
	LoginTask accountUpdater = null;

	/**
	 * compasseOnly picks the action bar type in setupViews; isLogin makes onCreate clear form
	 * data, history and cookies instead of enabling zoom.
	 */
	public static Intent createIntent(Context packageContext, String url,
	                                  boolean compasseOnly, boolean isLogin) {
		Intent compasseOnlyIntent = new Intent(packageContext, WebviewActivity.class);
		compasseOnlyIntent.putExtra("webviewUrl", url);
		compasseOnlyIntent.putExtra("compasseOnlyExtra", compasseOnly);
		compasseOnlyIntent.putExtra("isLogin", isLogin);
		return compasseOnlyIntent;
	}

	@Override
	@SuppressWarnings({"unchecked", "deprecation"})
	protected void setupViews() {

		// Without config info, the factory bar is used, tinted with the app's navigation
		// background colour when app info exists.
		if(getConfigInfo() == null){
			menuHelper = ActionBarFactory.create(0, getConference());
			if(getAppInfo() != null) {
				getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getAppInfo().getNavBgColor()));
			}
		}else if(getConfigInfo().getHomeScreenVersion() >= 2){
			// The extra defaults to true, so an intent built without it gets the web view bar.
			if(getIntent().getBooleanExtra("compasseOnlyExtra", true)){
				// The bar gets the same viewer-wrapped address that onCreate loads, and an address
				// already carrying the prefix is not wrapped again.
				if(AppHelper.isPdf(webviewUrl)){
					if(!webviewUrl.contains("http://docs.google.com/viewer?url=")){
						menuHelper = new WebViewActionBarType(getConference(), "http://docs.google.com/viewer?url="+ webviewUrl, 2);
					}else{
						menuHelper = new WebViewActionBarType(getConference(), webviewUrl, 2);
					}
				}else{
					menuHelper = new WebViewActionBarType(getConference(), webviewUrl, 2);
				}
			}else{
				menuHelper = ActionBarFactory.create(16, getConference());
			}
		}
	}

	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// webviewUrl is read before super.onCreate, so it is already set when the base class's
		// onCreate runs.
		AndroidInjection.inject(this);

		webviewUrl = getIntent().getStringExtra("webviewUrl");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webviewer);

		WebView socialWebview = (WebView) findViewById(R.id.social_webview);
		socialWebview.clearCache(true);
		socialWebview.getSettings().setJavaScriptEnabled(true);
		// The bridge is exposed to page scripts under the name Android, which relies on JavaScript
		// being enabled on the line above.
		socialWebview.addJavascriptInterface(new JavaScriptBridge(this), "Android");

		// A login page starts with no form data, history or cookies from earlier sessions; other
		// pages get zoom controls instead.
		if (getIntent().getBooleanExtra("isLogin", false)) {
			socialWebview.clearFormData();
			socialWebview.clearHistory();
			clearCookies();
		} else {
			socialWebview.getSettings().setBuiltInZoomControls(true);
			socialWebview.getSettings().setSupportZoom(true);
		}

		socialWebview.getSettings().setUseWideViewPort(true);
		socialWebview.getSettings().setLoadWithOverviewMode(true);
		socialWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		// A minimal initial scale together with wide viewport and overview mode lets the page open
		// fitted to the screen width.
		socialWebview.setInitialScale(1);
		// Fully transparent, so the layout behind shows through until the page paints.
		socialWebview.setBackgroundColor(0x00000000);
		socialWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		socialWebview.getSettings().setDomStorageEnabled(true);
		socialWebview.getSettings().setLoadsImagesAutomatically(true);
		// Compatibility mode lets a secure page load some insecure subresources.
		socialWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		// PDFs are shown through the Google Docs viewer
		if(AppHelper.isPdf(webviewUrl)){
			// An address that already carries the viewer prefix is loaded as is, so it is never
			// wrapped twice.
			if(!webviewUrl.contains("http://docs.google.com/viewer?url=")){
				socialWebview.loadUrl("http://docs.google.com/viewer?url=" + webviewUrl);
			}else{
				socialWebview.loadUrl(webviewUrl);
			}
		}else{
			socialWebview.loadUrl(webviewUrl);
		}

		socialWebview.setWebViewClient(new WebviewClient(this));

		// Built once, indeterminate and not cancelable, so the user cannot close it while an
		// update runs.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
	}

	/**
	 * Removes all cookies of the web view.
	 */
	@SuppressWarnings("all")
	public static void clearCookies() {
		Log.d("Webview Activity", "Using clearCookies code for API >=" + String.valueOf(22));
		// removeAllCookies with a null callback clears without waiting, and flush then writes the
		// cookie store to storage.
		CookieManager.getInstance().removeAllCookies(null);
		CookieManager.getInstance().flush();
	}

	@Subscribe public void onEvent(EventId eventId) {

		// The sticky event is removed first so later subscribers do not receive it again; the
		// screen is then replaced by the app's start intent.
		EventBus.getDefault().removeStickyEvent(eventId);
		/* Kill this activity and start the next one */
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		setRequestedOrientation(originalOrientation);

		AppSession s = AppSession.getInstance();
		Intent intent = s.createStartIntent(this);
		startActivity(intent);
		finish();
	}

	@Subscribe public void onEvent(ConnectionErrorEvent errorEvent) {
		// The handler runs on the posting thread, so the dialog and alert work is posted to the UI
		// thread.
		runOnUiThread(() -> showConnectionError(this));
	}

	/**
	 * This activity serves as both lifecycle owner and view model store owner, and searchProvider
	 * serves as the saved-state source.
	 */
	@Override
	public final LifecycleOwner getLifecycleSource() {
		return this;
	}

	@Override
	public final ViewModelFactory getSavedStateOwner() {
		return searchProvider;
	}

	@Override
	public final ViewModelStoreOwner getViewModelSource() {
		return this;
	}
}
