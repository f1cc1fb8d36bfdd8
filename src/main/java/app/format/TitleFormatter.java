package app.format;

/**
 * Puts a list row's number and title together into the text the row shows.
 */
public interface TitleFormatter {

	String format(String number, String title);
}
