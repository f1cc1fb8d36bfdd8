/*
 * Orders section keys with the comparison inherited from AlphaNumBaseComparator, adding nothing of
 * its own.
 */
package app.exhibitor;

import app.util.AlphaNumBaseComparator;

final class SectionKeyComparator extends AlphaNumBaseComparator {
}
