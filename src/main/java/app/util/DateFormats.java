/*
 * Shared US-locale formats, so day and month names are always English. SimpleDateFormat keeps
 * internal state, so no instance may be used by two threads at once.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat(
            "EEEE, MMMM d", Locale.US);
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat(
            "EEEE, MMMM d, yyyy", Locale.US);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "MM/dd/yyyy hh:mm a", Locale.US);
}
