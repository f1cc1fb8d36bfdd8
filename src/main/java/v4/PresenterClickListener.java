package v4;

import android.content.Context;
import android.net.Uri;

import app.navigation.Navigation;

import com.velnevio.mydefaultpname.conference.Conference;

import scanner.ScanHandler;

/**
 * Handler of a code scanned for a presenter (kind 0: the speaker-ready QR of a presenter's menu):
 * the scanned link is opened with the presenter's id added as its presenterId parameter.
 */
public final class PresenterClickListener implements ScanHandler {

	private final String presenterId;
	private final int kind;

	public PresenterClickListener(String presenterId, int kind) {
		this.presenterId = presenterId;
		this.kind = kind;
	}

	@Override
	public void handleScan(Context context, String scanResult, Conference conference) {
		if (kind == 0) {
			Navigation.openLink(context, Uri.parse(scanResult.trim()).buildUpon()
					.appendQueryParameter("presenterId", presenterId).build().toString());
		}
	}
}
