package y4;

/**
 * An item listed in alphanumeric order of its key (for example a presentation or poster number),
 * where digit runs sort by their numeric value.
 */
public interface AlphaNumSortable {
	String getAlphaNum();
}
