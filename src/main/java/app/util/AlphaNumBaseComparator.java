/*
 * Sorts strings in natural order. Each string is split into alternating runs of ASCII digits and
 * non-digits, and the runs are compared in pairs. Subclasses inherit the final compare unchanged.
 */
package app.util;

import java.util.Comparator;

public abstract class AlphaNumBaseComparator implements Comparator {
	private static boolean isDigit(char ch) {
		return ch >= 48 && ch <= 57;
	}

	/**
	 * Requires marker < sLength and returns the longest run starting there. For "ab12c", a call at
	 * 0 gives "ab" and a call at 2 gives "12".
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
		// Non-string arguments throw ClassCastException, and null ones throw NullPointerException.
		String sp1 = (String) obj1;
		String sp2 = (String) obj2;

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
			if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
				// Simple chunk comparison by length.
				int thisChunkLength = thisChunk.length();
				// Without leading zeros, the longer digit run is the larger number. "9" against
				// "10" gives 1 - 2 = -1, so "a9" sorts before "a10".
				result = thisChunkLength - thatChunk.length();
				// If equal, the first different number counts
				if (result == 0) {
					for (int i = 0; i < thisChunkLength; i++) {
						result = thisChunk.charAt(i) - thatChunk.charAt(i);
						if (result != 0) {
                            break;
						}
					}
				}
			} else {
				result = thisChunk.compareTo(thatChunk);
			}

			if (result != 0)
				return result;
		}

		// Reached when one string runs out with all runs equal, so the shorter one sorts first:
		// "a" against "a1" gives -1.
		return s1Length - s2Length;
	}
}
