package service;

import android.content.Context;

import com.google.gson.Gson;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse;
import com.velnevio.mydefaultpname.presentations.checkins.CheckInStatus;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.util.AppHelper;
import app.util.HttpPoster;

/**
 * The presentation check-in calls of the event's server: check an attendee in by the QR code of
 * their badge (an organiser scanning), check the signed-in attendee in by the presentation's QR code
 * (self check-in), and read a presentation's check-in state.
 */
public final class CheckInService {

	private final int kind;

	/**
	 * @param kind the caller's kind of use; every kind makes the same calls
	 */
	public CheckInService(int kind) {
		this.kind = kind;
	}

	/**
	 * Reads the check-in state of the presentation and reports its message, if any, to the user.
	 */
	public void sendCheckInStatus(Context context, String eventId, String clientId, String presentationId) {
		try {
			CheckInStatus status = getCheckInStatus(eventId, clientId, presentationId);
			if (status != null && AppHelper.hasText(status.getMsg())) {
				AppHelper.showToast(context, status.getMsg());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks an attendee in by their scanned badge code.
	 */
	public CheckInPostResponse postAttendeeCheckIn(String eventId, String clientId, String presentationId,
			int accountId, String encodedQrCode, String checkInOption, ConfigInfo config) throws IOException {
		return post("attendeeCheckIn2018-01.asp", eventId, clientId, presentationId, accountId, encodedQrCode,
				checkInOption, config);
	}

	/**
	 * Checks the signed-in attendee in to the presentation whose code was scanned.
	 */
	public CheckInPostResponse postSelfCheckIn(String eventId, String clientId, String presentationId,
			int accountId, String encodedQrCode, String checkInOption, ConfigInfo config) throws IOException {
		return post("selfCheckIn2018-01.asp", eventId, clientId, presentationId, accountId, encodedQrCode,
				checkInOption, config);
	}

	/**
	 * The check-in state of the presentation, or null when the server gave none.
	 */
	public CheckInStatus getCheckInStatus(String eventId, String clientId, String presentationId) throws IOException {
		String body = "EventID=" + encode(eventId) + "&ClientID=" + encode(clientId)
				+ "&presentationID=" + encode(presentationId) + "&source=android";
		String reply = HttpPoster.post(serverUrl(null) + "/app/checkins/checkInStatus2018-01.asp", body);
		if (!AppHelper.hasText(reply)) {
			throw new IOException("No check-in status for presentation " + presentationId);
		}
		return new Gson().fromJson(reply, CheckInStatus.class);
	}

	private CheckInPostResponse post(String page, String eventId, String clientId, String presentationId,
			int accountId, String encodedQrCode, String checkInOption, ConfigInfo config) throws IOException {
		String body = "EventID=" + encode(eventId) + "&ClientID=" + encode(clientId)
				+ "&presentationID=" + encode(presentationId) + "&AccountID=" + accountId
				+ "&qrCode=" + encode(encodedQrCode) + "&checkInOption=" + encode(checkInOption)
				+ "&source=android";
		String reply = HttpPoster.post(serverUrl(config) + "/app/checkins/" + page, body);
		if (!AppHelper.hasText(reply)) {
			throw new IOException("The check-in could not be sent");
		}
		return new Gson().fromJson(reply, CheckInPostResponse.class);
	}

	private static String serverUrl(ConfigInfo config) {
		if (config != null && AppHelper.hasText(config.getServerUrl())) {
			return config.getServerUrl();
		}
		return com.velnevio.mydefaultpname.EventScribeApplication.getAppInfo().getServerUrl();
	}

	private static String encode(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
