package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.attendees.AttendeeData;

import java.util.Comparator;

/**
 * Orders people by last name, then first name, ignoring case; a missing name sorts first. Kind 0
 * compares {@link AppUser}s, kind 1 {@link AttendeeData}.
 */
public final class AppUserComparator implements Comparator<Object> {

	private final int kind;

	public AppUserComparator(int kind) {
		this.kind = kind;
	}

	@Override
	public int compare(Object a, Object b) {
		int result = compareNames(lastName(a), lastName(b));
		return result != 0 ? result : compareNames(firstName(a), firstName(b));
	}

	private String lastName(Object o) {
		return kind == 0 ? ((AppUser) o).getLastName() : ((AttendeeData) o).getLastName();
	}

	private String firstName(Object o) {
		return kind == 0 ? ((AppUser) o).getFirstName() : ((AttendeeData) o).getFirstName();
	}

	private static int compareNames(String a, String b) {
		if (a == null) {
			return b == null ? 0 : -1;
		}
		if (b == null) {
			return 1;
		}
		return a.compareToIgnoreCase(b);
	}
}
