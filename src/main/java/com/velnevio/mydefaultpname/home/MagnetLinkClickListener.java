/*
 * Opens a link from parts[3] with the signed-in account's details added as query parameters. These
 * are the event ID, the URL-encoded first name, last name and email, and the account key, plus
 * several parameters left empty. The values are read at click time, and fewer than four parts
 * means nothing opens.
 */
package com.velnevio.mydefaultpname.home;

import android.net.Uri;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;

import app.navigation.Navigation;

final class MagnetLinkClickListener implements View.OnClickListener {

	MagnetLinkClickListener(final HomeActivity activity, final String[] parts) {
		this.activity = activity;
		this.parts    = parts;
	}
	
	final HomeActivity activity;
	final String[] parts;

	@Override
	public void onClick(final View target) {
		if (parts.length < 4) {
			return;
		}

		String newUrl;
		// Without a '?' the query string is started, otherwise the parameters are appended
		if (parts[3].lastIndexOf('?')==-1) {
			// Doubling each % keeps percent signs already in the URL from being read as format
			// specifiers, so String.format only fills the %s slots. For example a%20b becomes
			// a%%20b here and comes out of format as a%20b again.
			newUrl = String.format(parts[3].trim().replace("%", "%%")+
					"?MagnetUserEventID=%s&MagnetUserFirstName=%s" +
					"&MagnetUserLastName=%s&MagnetUserEmail=%s" +
					"&MagnetUserTelephoneWork=&MagnetUserKey=%s" +
					"&MagnetUserPosition=&MagnetUserOrganization=" +
					"&MagnetUserGroup=&SessionTaskToken=" +
					"&PassportID=&PassportPresentationID=",
					activity.getAppInfo().getEventID(),
					Uri.encode(EventScribeApplication.getAccountDetails().getAccountFirstName()),
					Uri.encode(EventScribeApplication.getAccountDetails().getAccountLastName()),
					Uri.encode(EventScribeApplication.getAccountDetails().getAccountEmail()),
					EventScribeApplication.getAccountDetails().getAccountKey());
		} else {
			newUrl = String.format(parts[3].trim().replace("%", "%%")+
					(parts[3].trim().endsWith("?") || parts[3].trim().endsWith("&") ? "" : "&")+
					"MagnetUserEventID=%s&MagnetUserFirstName=%s" +
					"&MagnetUserLastName=%s&MagnetUserEmail=%s" +
					"&MagnetUserTelephoneWork=&MagnetUserKey=%s" +
					"&MagnetUserPosition=&MagnetUserOrganization=" +
					"&MagnetUserGroup=&SessionTaskToken=" +
					"&PassportID=&PassportPresentationID=",
					activity.getAppInfo().getEventID(),
					Uri.encode(EventScribeApplication.getAccountDetails().getAccountFirstName()),
					Uri.encode(EventScribeApplication.getAccountDetails().getAccountLastName()),
					Uri.encode(EventScribeApplication.getAccountDetails().getAccountEmail()),
					EventScribeApplication.getAccountDetails().getAccountKey());
		}

		Navigation.openLink(activity, newUrl);
	}
}
