package image.display;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import app.callbacks.ContactCallback;
import app.log.Logger;
import app.util.AppHelper;
import app.util.Contact;
import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Adds a person to the phone's contacts in the background. The data is the person's vCard (as
 * {@link Contact#encode()} writes it); when it is only the address of the person's photo, the
 * details come from the contact the callback holds and the photo from that address.
 */
public final class AddContactTask extends AsyncTask<Void, Void, Boolean> {

	private final String data;
	private final ContactCallback callback;

	public AddContactTask(String data, ContactCallback callback) {
		this.data = data;
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		String card = data;
		String photoAddress = null;
		if (card == null || !card.startsWith("BEGIN:VCARD")) {
			photoAddress = card;
			card = ((Contact) callback.target).encode();
		}

		String name = null;
		String cellPhone = null;
		String workPhone = null;
		String email = null;
		String organization = null;
		String title = null;
		String cityState = null;
		String note = null;
		for (String line : card.split("\r\n")) {
			int colon = line.indexOf(':');
			if (colon < 0) {
				continue;
			}
			String value = line.substring(colon + 1);
			switch (line.substring(0, colon)) {
				case "FN":
					name = unescape(value);
					break;
				case "TEL;TYPE=CELL":
					cellPhone = unescape(value);
					break;
				case "TEL;TYPE=WORK":
					workPhone = unescape(value);
					break;
				case "EMAIL;TYPE=INTERNET":
					email = unescape(value);
					break;
				case "ORG":
					organization = unescape(value);
					break;
				case "TITLE":
					title = unescape(value);
					break;
				case "ADR;TYPE=WORK":
					// The city and state are the locality part, the fourth of the address parts.
					String[] parts = value.split("(?<!\\\\);", -1);
					if (parts.length > 3) {
						cityState = unescape(parts[3]);
					}
					break;
				case "NOTE":
					note = unescape(value);
					break;
				case "PHOTO;VALUE=URI":
					if (photoAddress == null) {
						photoAddress = unescape(value);
					}
					break;
				default:
					break;
			}
		}

		ContentResolver resolver = EventScribeApplication.getInstance().getContentResolver();
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
				.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
				.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
				.build());
		if (AppHelper.hasText(name)) {
			ops.add(newDataRow(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
					.build());
		}
		if (AppHelper.hasText(cellPhone)) {
			ops.add(newDataRow(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, cellPhone)
					.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
							ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
					.build());
		}
		if (AppHelper.hasText(workPhone)) {
			ops.add(newDataRow(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, workPhone)
					.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
							ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
					.build());
		}
		if (AppHelper.hasText(email)) {
			ops.add(newDataRow(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email)
					.withValue(ContactsContract.CommonDataKinds.Email.TYPE,
							ContactsContract.CommonDataKinds.Email.TYPE_WORK)
					.build());
		}
		if (AppHelper.hasText(organization) || AppHelper.hasText(title)) {
			ops.add(newDataRow(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, organization)
					.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, title)
					.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,
							ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
					.build());
		}
		if (AppHelper.hasText(cityState)) {
			ops.add(newDataRow(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, cityState)
					.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
							ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
					.build());
		}
		if (AppHelper.hasText(note)) {
			ops.add(newDataRow(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Note.NOTE, note)
					.build());
		}
		// A photo that cannot be read leaves the contact without one; the rest is still added.
		byte[] photo = readPhoto(resolver, photoAddress);
		if (photo != null) {
			ops.add(newDataRow(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
					.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)
					.build());
		}

		try {
			resolver.applyBatch(ContactsContract.AUTHORITY, ops);
			return Boolean.TRUE;
		} catch (Exception e) {
			Logger.logError(e);
			return Boolean.FALSE;
		}
	}

	/**
	 * A data row of the raw contact inserted first in the same batch.
	 */
	private static ContentProviderOperation.Builder newDataRow(String mimeType) {
		return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, mimeType);
	}

	/**
	 * Undoes the vCard escapes: "\n" is a line break and a backslash keeps the next character.
	 */
	private static String unescape(String value) {
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length()) {
				char next = value.charAt(++i);
				out.append(next == 'n' || next == 'N' ? '\n' : next);
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Web addresses are downloaded; content and file addresses are read from the device.
	 */
	private static byte[] readPhoto(ContentResolver resolver, String address) {
		if (!AppHelper.hasText(address)) {
			return null;
		}
		InputStream in = null;
		try {
			if (address.startsWith("http://") || address.startsWith("https://")) {
				in = new URL(address).openStream();
			} else {
				in = resolver.openInputStream(Uri.parse(address));
			}
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.size() > 0 ? out.toByteArray() : null;
		} catch (Exception e) {
			Logger.logThrowable(e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
