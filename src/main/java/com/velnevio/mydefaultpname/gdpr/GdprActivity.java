/*
 * Shows the privacy consent screen for the current account's event and records the user's consent.
 * onResume loads the stored GdprData for the event ID. If there is none, it shows a progress
 * dialog, starts GdprDownloaderService in the foreground, and waits for an event-bus message with
 * value 31. An EndPosition message reloads and shows the record, while a StartPosition message
 * skips ahead to the next screen. submitConsent requires the checkbox and a name that matches the
 * account before it checks in and moves on.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.gdpr.GdprDao;
import app.navigation.Navigation;
import app.session.SessionState;
import app.util.AppHelper;

import butterknife.BindView;

import bookmarks.AppDataStore;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountPrefs;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.EventActivity;
import com.velnevio.mydefaultpname.janus.JanusSettingType;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import app.model.EndPosition;
import app.model.StartPosition;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.access.AccessChecker;

import checkin.CheckInService;

public class GdprActivity extends EventActivity {

	private GdprDao gdprDao;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.instructions)
	TextView instructions;

	@BindView(R.id.summary_title)
	TextView summaryTitle;
	@BindView(R.id.summary)
	TextView summary;

	@BindView(R.id.full_text_title)
	TextView fullTextTitle;
	@BindView(R.id.full_text)
	WebView fullText;

	@BindView(R.id.consent_title)
	TextView consentTitle;
	@BindView(R.id.consent_checkbox)
	CheckBox consentCheckbox;
	@BindView(R.id.consent_text)
	WebView consentText;

	@BindView(R.id.full_name)
	EditText fullName;

	@BindView(R.id.submit)
	TextView submit;

	@BindView(R.id.holder)
	View holder;

	private JanusSettingType toolbarMenu;
	/**
	 * Package-private so GdprUiTask can refresh it. It stays null until a stored record is found,
	 * and submitConsent passes it to checkIn as it is.
	 */
	GdprData gdprData;
	private ProgressDialog progressDialog;
	private AccessChecker accessChecker;

	@Override
	protected final int getLayoutResId() {
		return R.layout.gdpr_details;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSupportActionBar(toolbar);

		AppHelper.setWindowStatusBar(
			  this,
			  getConfigInfo().getNavigationForegroundColor(),
			  getConfigInfo().getNavigationBackgroundColor());

		accessChecker = new AccessChecker(4, EventScribeApplication.getAccountDetails(), new AccountPrefs(getApplicationContext()));

		gdprDao = new GdprDao(getApplicationContext());
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// gdprData can still be null if the menu is built before the record is loaded. In that
		// case the title starts empty and displayGdprData sets it later.
		this.toolbarMenu = new JanusSettingType(
			gdprData == null
				? "" :
				gdprData.getTitle(),
			R.menu.gdpr,
			getConfigInfo().getNavigationForegroundColor(),
			getConfigInfo().getNavigationBackgroundColor());

		this.toolbarMenu.inflateMenu(toolbar, menu, getMenuInflater());
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.logout) {
			// Marks the event's AppInfo as logged out, if one exists, then closes this screen and
			// opens the load screen.
			AppDataStore dao = new AppDataStore(EventScribeApplication.getInstance());

			SessionState q = new SessionState();
			q.putLabel("eventID", EventScribeApplication.getAccountDetails().getAppEventID());
			AppInfo appInfo = (AppInfo) dao.findFirst(q);

			if (appInfo != null) {
				appInfo.setLoggedIn(false);
				dao.update(appInfo);
			}

			this.finish();

			Navigation.openJanusLoad(this);

			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Back has no effect. Within this class the screen finishes only through logout or
	 * startNextActivity.
	 */
	@Override
	public final void onBackPressed() {
		// Do nothing.
	}

	@Override
	protected final void onDestroy() {
		// Dismissing the dialog here keeps it from outliving its window when the activity is
		// destroyed mid-download.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected final void onResume() {
		super.onResume();

		SessionState q = new SessionState();
		q.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		gdprData = (GdprData) gdprDao.findFirst(q);

		// A missing record means nothing has been downloaded yet. The downloader is given the
		// event ID, and the views are filled only after the reload event arrives.
		if (gdprData == null) {
			progressDialog = ProgressDialog.show(this, "", getString(R.string.retrieving_gdpr_privacy));
			Intent gdprService = new Intent(getApplicationContext(), GdprDownloaderService.class);
			gdprService.putExtra("eventId", EventScribeApplication.getAccountDetails().getAppEventID());
			ContextCompat.startForegroundService(this, gdprService);
		} else {
			displayGdprData(gdprData);
		}
	}

	/**
	 * Fills every view from data and attaches the submit listener, so data must be non-null. It
	 * runs on every resume once a record exists, and the holder is made visible only after all
	 * content is set.
	 */
	final void displayGdprData(GdprData data) {
		if (toolbarMenu != null) {
			toolbarMenu.setTitle(data.getTitle());
		}

		instructions.setText(data.getInstructions());

		summaryTitle.setText(data.getLabelSummary());
		summary.setText(data.getSummary());

		fullTextTitle.setText(data.getLabelFullText());

		consentTitle.setText(data.getLabelConsent());

		app.util.UiHelpers.loadHtml(consentText, data.getConsentAgreement(),
			app.util.UiHelpers.webReadingFontSize());

		submit.setText(data.getButtonLabel());
		submit.setOnClickListener(new ConsentClickListener(this));

		app.util.UiHelpers.loadHtml(fullText, data.getFullText(), app.util.UiHelpers.webReadingFontSize());

		holder.setVisibility(View.VISIBLE);
	}

	/**
	 * Priority 1 together with cancelEventDelivery keeps lower-priority subscribers from receiving
	 * a value-31 event this screen consumes. runOnUiThread moves the view work onto the UI thread,
	 * whichever thread posted the event.
	 */
	@Subscribe(priority = 1)
	public void onEvent(EndPosition activityLauncher) {
		if (activityLauncher.getValue() == 31) {
			EventBus.getDefault().cancelEventDelivery(activityLauncher);
			runOnUiThread(new GdprUiTask(this, 0));
		}
	}

	/**
	 * Handled the same way as the EndPosition case, but the task goes straight to the next screen
	 * and passes true for includeAccessedActivities.
	 */
	@Subscribe(priority = 1)
	public void onEvent(StartPosition continueEvent) {
		if (continueEvent.getValue() == 31) {
			EventBus.getDefault().cancelEventDelivery(continueEvent);
			runOnUiThread(new GdprUiTask(this, 1));
		}
	}

	static void dismissProgressDialog(GdprActivity activity) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	/**
	 * Runs the same query as onResume. GdprUiTask uses it once the download has finished.
	 */
	static GdprData queryGdprData(GdprActivity activity) {
		SessionState q = new SessionState();
		q.putLabel("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		return (GdprData) activity.gdprDao.findFirst(q);
	}

	/**
	 * Finishing right after starting the next screen removes this one from the back stack.
	 */
	final void startNextActivity(boolean includeAccessedActivities) {
		startActivity(
			AppHelper.getNextActivityIntent(
				this,
				EventScribeApplication.getAccountDetails(),
				getSettingsInfo(),
				includeAccessedActivities));

		this.finish();
	}

	public static final int DEFAULT_CODE = 0;

	static void submitConsent(GdprActivity activity) {
		if (!activity.consentCheckbox.isChecked()) {
			activity.showPopup(activity.getString(R.string.you_must_consent_to_continue));
		} else {
			AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
			String name = activity.fullName.getText().toString().toLowerCase();

			// Both sides are lowercased. The text must contain a space and either the account's
			// first or last name. With a first name of "Ana", "ana b" passes, "ana" fails because
			// it has no space, and "b c" fails because it contains neither name.
			boolean fullName =
				AppHelper.hasText(name)
					&& name.contains(" ")
					&& (name.contains(accountDetails.getAccountFirstName().toLowerCase())
					|| name.contains(accountDetails.getAccountLastName().toLowerCase()));

			if (!fullName) {
				activity.showPopup(activity.getString(R.string.you_must_sign_name_to_continue));
			} else {
				// The name is sent as typed, not lowercased. Access checks are then cleared and
				// the next screen opens without previously accessed activities.
				new CheckInService(
					activity,
					EventScribeApplication.getAccountDetails(),
					new SyncDataDao(activity, null),
					new SyncChildDao(activity, 1)).checkIn(
					activity.gdprData, activity.fullName.getText().toString());

				activity.accessChecker.clear();
				activity.startNextActivity(false);
			}
		}
	}
}
