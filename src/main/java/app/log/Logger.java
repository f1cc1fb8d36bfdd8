/*
 * Static entry points that send every call through one ForwardingLogger to the loggers in the
 * array. The static block sets that array to empty, so calls reach no logger until code in this
 * package assigns a new array.
 */
package app.log;

import java.util.ArrayList;
import java.util.List;

public abstract class Logger {
    private static final Logger2 forwarder;
    /**
     * Volatile, so an array assigned on one thread is seen by the others.
     */
    static volatile Logger2[] loggers = new Logger2[0];

    static {
        List<Logger2> loggers = new ArrayList<>();
        Logger.loggers = loggers.toArray(new Logger2[0]);
        forwarder = new ForwardingLogger();
    }

    public static void logDebug(String format, Object... args) {
        forwarder.logDebug(format, args);
    }

    public static void logError(Exception exception, Object... args) {
        forwarder.logError(exception, args);
    }

    public static void logInfo(String format, Object... args) {
        forwarder.logInfo(format, args);
    }

    public static void logThrowable(Throwable throwable) {
        forwarder.logThrowable(throwable);
    }

    public static void logWarning(String format, Object... args) {
        forwarder.logWarning(format, args);
    }
}
