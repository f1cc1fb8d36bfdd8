/*
 * Compares in one of two ways, chosen by mode. Mode 0 casts both objects to AlphaNumSortable and
 * compares their getAlphaNum strings run by run, with digit runs compared numerically. Any other
 * mode compares the objects as strings, ignoring case. Comparison stops at the first pair of runs
 * that differs.
 */
package app.util;

import y4.AlphaNumSortable;

import java.util.Comparator;

public final class AlphaNumComparator implements Comparator {
	public final int mode;
	
	public static int compareAlphaNum(AlphaNumSortable obj1, AlphaNumSortable obj2) {
		// getAlphaNum must not return null, since its length is read next.
		String sp1 = obj1.getAlphaNum();
		String sp2 = obj2.getAlphaNum();

		int thisMarker = 0;
		int thatMarker = 0;
		int s1Length = sp1.length();
		int s2Length = sp2.length();

		while (thisMarker < s1Length && thatMarker < s2Length) {
			String thisChunk = readChunk(s1Length, thisMarker, sp1);
			thisMarker += thisChunk.length();

			String thatChunk = readChunk(s2Length, thatMarker, sp2);
			thatMarker += thatChunk.length();

			// If both chunks contain numeric characters, sort them numerically
			int result;
			// A digit run against a non-digit run falls through to String.compareTo. So "1" sorts
			// before "B", because '1' is 49 and 'B' is 66.
			if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
				// Simple chunk comparison by length.
				int thisChunkLength = thisChunk.length();
				result = thisChunkLength - thatChunk.length();
				// If equal, the first different number counts
				if (result == 0) {
					for (int i = 0; i < thisChunkLength; i++) {
						result = thisChunk.charAt(i) - thatChunk.charAt(i);
						if (result != 0) {
							// Returning here gives the same result as the loop exit below, because
							// result is already nonzero.
							return result;
						}
					}
				}
			} else {
				result = thisChunk.compareTo(thatChunk);
			}

			if (result != 0)
				return result;
		}

		return s1Length - s2Length;
	}

	private static boolean isDigit(char ch) {
		// Only ASCII '0' to '9' count as digits; other Unicode digits are treated as letters.
		return ch >= 48 && ch <= 57;
	}

	/**
	 * Reads the run of digits or non-digits that starts at marker; sLength is
	 * the length of s.
	 */
	private static String readChunk(int sLength, int marker, String s) {
		StringBuilder chunk = new StringBuilder();
		char c = s.charAt(marker);
		chunk.append(c);
		marker++;
		if (isDigit(c)) {
			while (marker < sLength) {
				c = s.charAt(marker);
				if (!isDigit(c))
					break;
				chunk.append(c);
				marker++;
			}
		} else {
			while (marker < sLength) {
				c = s.charAt(marker);
				if (isDigit(c))
					break;
				chunk.append(c);
				marker++;
			}
		}
		return chunk.toString();
	}

    @Override
	public final int compare(Object obj1, Object obj2) {
		switch (mode) {
			// Any mode other than 0, negative values included, needs String arguments.
			default: return ((String) obj1).compareToIgnoreCase((String) obj2);
			case 0: return compareAlphaNum((AlphaNumSortable) obj1, (AlphaNumSortable) obj2);
		}
	}

	public AlphaNumComparator(int mode) {
		super();
		this.mode = mode;
	}
}
