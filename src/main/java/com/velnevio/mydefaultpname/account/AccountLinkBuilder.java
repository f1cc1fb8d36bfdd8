package com.velnevio.mydefaultpname.account;

import android.net.Uri;

import app.contact.ContactInfo;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.Presenter;

/**
 * Builds a web link personalised for the logged-in account: the account's key and IDs, and the ID
 * of the presentation, presenter, contact or poster the link belongs to, are added to the link's
 * query. Also carries the message of a logout notice and whether that notice logs the user out.
 */
public final class AccountLinkBuilder {

	private final Uri.Builder uriBuilder;
	private String message = null;
	private boolean logOut = false;

	public AccountLinkBuilder(AccountDetails account, String url) {
		uriBuilder = Uri.parse(url).buildUpon();
		if (account != null) {
			appendParameter("AccountKey", account.getAccountKey());
			appendParameter("AccountID", account.getAccountID());
			appendParameter("AccountEventID", account.getAccountEventID());
			appendParameter("AccountClientID", account.getAccountClientID());
		}
	}

	public AccountLinkBuilder(AccountDetails account, String url, Presenter presenter) {
		this(account, url);
		appendParameter("PresenterID", presenter.getHarvestId());
	}

	public AccountLinkBuilder(AccountDetails account, Presentation presentation, String url) {
		this(account, url);
		appendParameter("PresentationID", presentation.getHarvesterId());
	}

	public AccountLinkBuilder(AccountDetails account, String url, ContactInfo contact) {
		this(account, url);
		appendParameter("ContactAccountID", contact.getAccountId());
	}

	public AccountLinkBuilder(PosterData poster, String url) {
		this((AccountDetails) null, url);
		appendParameter("PosterID", poster.getPosterID());
	}

	/**
	 * A missing value is left out rather than sent empty.
	 */
	private void appendParameter(String name, String value) {
		if (value != null && !value.isEmpty()) {
			uriBuilder.appendQueryParameter(name, value);
		}
	}

	public String build() {
		return uriBuilder.build().toString();
	}

	public String getMessage() {
		return message;
	}

	public boolean shouldLogOut() {
		return logOut;
	}
}
