package com.velnevio.mydefaultpname.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.sync.SyncChildDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

/**
 * Onboarding step where the user enters the account's first name, last name and email. Saving
 * stores them on the account, queues the account for upload and moves on to the next onboarding
 * step, or only closes the screen when it was opened with "justFinish".
 */
public class BasicProfileActivity extends BaseActivity {

	private EditText firstNameField = null;
	private EditText lastNameField = null;
	private EditText emailField = null;

	/**
	 * True when opened to update the registration from the settings: saving then closes this
	 * screen instead of continuing the onboarding.
	 */
	private boolean justFinish = false;

	@Override
	protected final void setupViews() {
	}

	@Override
	protected String getToolbarTitle() {
		return getString(R.string.basic_profile_title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		justFinish = getIntent().getBooleanExtra("justFinish", false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_profile);

		firstNameField = (EditText) findViewById(R.id.basic_first_name_et);
		lastNameField = (EditText) findViewById(R.id.basic_last_name_et);
		emailField = (EditText) findViewById(R.id.basic_email_et);

		AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
		firstNameField.setText(accountDetails.getAccountFirstName());
		lastNameField.setText(accountDetails.getAccountLastName());
		emailField.setText(accountDetails.getAccountEmail());

		TextView saveButton = (TextView) findViewById(R.id.basic_profile_save);
		saveButton.setOnClickListener(new ActivityClickListener(this));
	}

	/**
	 * Checks the entered fields, saves them to the account and continues.
	 *
	 * @param view the view that was clicked
	 */
	public void sendInfo(View view) {
		String firstName = firstNameField.getText().toString().trim();
		String lastName = lastNameField.getText().toString().trim();
		String email = emailField.getText().toString().trim();

		// First name, last name and email are the fields the onboarding checks before it lets the
		// user past this step, so all three are required.
		if (!AppHelper.hasText(firstName)) {
			AppHelper.showPopup(this, getString(R.string.basic_profile_first_name_required),
					getString(R.string.basic_profile_enter_first_name));
			return;
		}
		if (!AppHelper.hasText(lastName)) {
			AppHelper.showPopup(this, getString(R.string.basic_profile_last_name_required),
					getString(R.string.basic_profile_enter_last_name));
			return;
		}
		if (!email.contains("@") || !email.contains(".")) {
			AppHelper.showPopup(this, getString(R.string.basic_profile_email_required),
					getString(R.string.basic_profile_enter_email));
			return;
		}

		AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
		accountDetails.setAccountFirstName(firstName);
		accountDetails.setAccountLastName(lastName);
		accountDetails.setAccountEmail(email);
		new AccountPrefs(getApplicationContext()).save(accountDetails);

		AccountManager accountManager = new AccountManager(
				new SyncDataDao(getApplicationContext(), getConference()),
				new SyncChildDao(getApplicationContext(), 1),
				new SyncChildDao(getApplicationContext(), 0));
		accountManager.syncAccount(accountDetails, accountDetails.getAccountSharePhoto());

		if (!justFinish) {
			Intent next = AppHelper.getNextActivityIntent(this, accountDetails, getSettingsInfo(), false);
			startActivity(next);
		}
		finish();
	}
}
