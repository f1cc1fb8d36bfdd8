package com.velnevio.mydefaultpname.account;

import android.content.Intent;
import android.util.Log;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.network.NetworkHelper;
import com.velnevio.mydefaultpname.service.BaseIntentService;

import org.greenrobot.eventbus.EventBus;

import app.util.AppHelper;
import okhttp3.FormBody;

/**
 * Creates an attendee account for the loaded event (the create-account and skip-registration
 * screens start it). The extras come URL-encoded from the screens: email, firstName, lastName,
 * createPassword and confirmPassword, plus eventId and clientId and passwordRequired. They are
 * posted to the event server's account creation page, whose answer is account details XML.
 * The result goes out as a sticky bus event: {@link AccountDetailsHolder} with the new account,
 * or {@link NamePair} (message, title) with the reason it failed.
 */
public class CreateAccountService extends BaseIntentService {
	private static final String TAG = "CreateAccountService";

	public CreateAccountService() {
		super("CreateAccountService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		if (intent == null) {
			return;
		}
		if (!AppHelper.isOnline(getApplicationContext())) {
			postError("Internet Connection is down.  Please check internet and try again later.");
			return;
		}

		String eventId = intent.getStringExtra("eventId");
		String clientId = intent.getStringExtra("clientId");
		String password = intent.getStringExtra("createPassword");
		if (intent.getBooleanExtra("passwordRequired", false)) {
			if (!AppHelper.hasText(password)) {
				postError("Please enter a password.");
				return;
			}
			if (!password.equals(intent.getStringExtra("confirmPassword"))) {
				postError("The passwords do not match.");
				return;
			}
		}

		AppInfo appInfo = EventScribeApplication.getAppInfo();
		String url = String.format("%s/app/accounts/CreateAccount2019-01.asp", appInfo.getServerUrl());

		FormBody.Builder form = new FormBody.Builder();
		form.addEncoded("email", valueOf(intent.getStringExtra("email")));
		form.addEncoded("firstName", valueOf(intent.getStringExtra("firstName")));
		form.addEncoded("lastName", valueOf(intent.getStringExtra("lastName")));
		if (AppHelper.hasText(password)) {
			form.addEncoded("password", password);
		}
		form.add("eventID", valueOf(eventId));
		form.add("clientID", valueOf(clientId));

		AccountDownloadParser parser = new AccountDownloadParser(getApplicationContext(), eventId, clientId);
		try {
			NetworkHelper.postXml(url, form.build(), parser);
		} catch (Exception e) {
			Log.e(TAG, "account creation failed", e);
			postError("Error creating the account.  Please make sure you have an internet connection and try again.");
			return;
		}

		if (parser.getAccountErrors() != null) {
			postError(parser.getAccountErrors());
		} else if (parser.getAccountDetails() == null) {
			postError("Error creating the account.  Please make sure you have an internet connection and try again.");
		} else {
			EventBus.getDefault().postSticky(new AccountDetailsHolder(parser.getAccountDetails()));
		}
	}

	private static String valueOf(String value) {
		return value == null ? "" : value;
	}

	private static void postError(String message) {
		EventBus.getDefault().postSticky(new NamePair(message, "Error"));
	}
}
