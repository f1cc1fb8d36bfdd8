/*
 * Registers the device's Firebase messaging token for one conference. onHandleIntent reads the
 * conference id, confirms Google Play services are available, and asks for a token;
 * LeadSyncDispatcher receives the success callback on a new single-thread executor.
 * sendTokenToServer builds the registration URL from the conference's app and account data and
 * saves the token to user preferences. It reads conferenceId from the service instance, so
 * onHandleIntent must set that field first.
 */
package com.velnevio.mydefaultpname.gcm;

import android.content.Intent;
import android.content.SharedPreferences;

import app.velrivik.rx.LeadSyncDispatcher;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.network.NetworkHelper;
import com.velnevio.mydefaultpname.service.BaseIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executors;

public class FcmRegistrationService extends BaseIntentService {

	/**
	 * Set again for every intent. A null or empty value skips registration, and the value forms
	 * part of the preferences key the token is saved under.
	 */
	private String conferenceId = null;

	public FcmRegistrationService() {
		super("GcmRegistrationService");
	}

	public static final int DEFAULT_CODE = 0;

	@Override
	protected final void onHandleIntent(Intent intent) {
		super.onHandleIntent(intent);
		conferenceId = intent.getStringExtra("conferenceIdExtra");

		boolean available =
			  GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
			  == ConnectionResult.SUCCESS;

		if (available && AppHelper.hasText(conferenceId)) {
			Conference conference = Conference.getConference(conferenceId);
			FirebaseMessaging.getInstance()
				  .getToken()
				  .addOnSuccessListener(
						Executors.newSingleThreadExecutor(),
						new LeadSyncDispatcher(7, this, conference));
		}
	}

	public static void sendTokenToServer(FcmRegistrationService service, Conference conference, String token) {
		String registerRequestSb =
			String.format(
				"%s/app/notifications/DeviceInfoAndroid2013-03.asp?deviceId=%s&EventID=%s&ClientID=%s&AccountID=%s",
				conference.getApp().getServerUrl(),
				token,
				conference.getAccount().getAccountEventID(),
				conference.getAccount().getAccountClientID(),
				conference.getAccount().getAccountID());

		// The token is saved only when the device is online and NetworkHelper.isMarkerPresent
		// returns true for the URL. Otherwise nothing is written and any earlier saved token stays
		// unchanged.
		if (AppHelper.isOnline(service) && NetworkHelper.isMarkerPresent(registerRequestSb)) {
			SharedPreferences.Editor editor = AppHelper.getUserPrefs().edit();
			editor.putString("gcmRegistrationId" + service.conferenceId, token);
			editor.apply();
		}
	}
}
