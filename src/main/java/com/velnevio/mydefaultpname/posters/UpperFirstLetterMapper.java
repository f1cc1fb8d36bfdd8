package com.velnevio.mydefaultpname.posters;

import app.text.StringProvider;

/**
 * Maps a string to its first letter in upper case.
 */
/* package */ final class UpperFirstLetterMapper implements StringProvider {
	/**
	 * An empty string makes substring throw. The row must be a String, or the cast throws.
	 */
	@Override
	public String call(Object row) {
		return ((String) row).substring(0, 1).toUpperCase();
	}
}
