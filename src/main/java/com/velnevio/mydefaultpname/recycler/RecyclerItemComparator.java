package com.velnevio.mydefaultpname.recycler;

import com.velnevio.mydefaultpname.appusers.AppUser;

import java.util.Comparator;

/**
 * Orders the app users of the RecyclerExample list by last name, ignoring case.
 */
final class RecyclerItemComparator implements Comparator<AppUser> {

	@Override
	public int compare(AppUser a, AppUser b) {
		return String.valueOf(a.getLastName()).compareToIgnoreCase(String.valueOf(b.getLastName()));
	}
}
