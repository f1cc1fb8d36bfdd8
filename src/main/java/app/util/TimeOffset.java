/*
 * Converts timestamps using one offset, fixed at construction from a zone index and the device's
 * standard zone offset.
 */
package app.util;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class TimeOffset {
    private long offsetMillis;

    private Calendar calendar = Calendar.getInstance();

    public final long toLocalMillis(long seconds) {
        return seconds - offsetMillis;
    }

    public final long secondsToLocalMillis(long seconds) {
        return TimeUnit.SECONDS.toMillis(seconds) - offsetMillis;
    }

    public final long toAdjustedSeconds(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis) + TimeUnit.MILLISECONDS.toSeconds(offsetMillis);
    }

    public TimeOffset(int tzIndex) {
        // Example: tzIndex -6 on a device at UTC-5 gives -5 h plus -5 h = -36,000,000 ms.
        // ZONE_OFFSET leaves out daylight saving.
        this.offsetMillis = TimeUnit.HOURS.toMillis(tzIndex + 1)
                + calendar.get(Calendar.ZONE_OFFSET);
    }
}
