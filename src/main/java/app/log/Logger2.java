/*
 * Abstract log sink. Subclasses implement the five levels and are called through ForwardingLogger
 * when they are listed in Logger.loggers.
 */
package app.log;

public abstract class Logger2 {
    private final ThreadLocal<String> data = new ThreadLocal<>();

    public abstract void logDebug(String format, Object... args);

    public abstract void logError(Exception exception, Object... args);

    public abstract void logInfo(String format, Object... args);

    public abstract void logThrowable(Throwable throwable);

    public abstract void logWarning(String format, Object... args);
}
