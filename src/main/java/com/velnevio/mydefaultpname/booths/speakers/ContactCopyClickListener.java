/*
 * Passes the contact's email address and the clicked view's context to ContactMenuItem.sendEmail.
 * Both switch branches do the same thing, so the index given to the constructor does not change
 * what a click does.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import android.view.View;

import app.contact.ContactInfo;

import app.menu.ContactMenuItem;

public final class ContactCopyClickListener implements View.OnClickListener {

	public final int index;
	public final ContactInfo item;

	public ContactCopyClickListener(ContactInfo contactInfo, int index) {
		this.index = index;
		item = contactInfo;
	}

	@Override
	public final void onClick(View view) {
		switch (index) {
			case 0:
				new ContactMenuItem(0);
				String contactEmail = item.getEmail();
				ContactMenuItem.sendEmail(view.getContext(), contactEmail);
                break;
			default:
				new ContactMenuItem(0);
				String contactEmail2 = item.getEmail();
				ContactMenuItem.sendEmail(view.getContext(), contactEmail2);
		}
	}
}
