/*
 * Passes each log call unchanged to every logger in Logger.loggers, in array order. Each loop
 * reads the volatile array once, so an array replaced during a call only affects later calls. An
 * exception thrown by one logger stops delivery to the loggers after it.
 */
package app.log;

final class ForwardingLogger extends Logger2 {
    @Override
    public void logDebug(String format, Object... args) {
        for (Logger2 logger : Logger.loggers) {
            logger.logDebug(format, args);
        }
    }

    @Override
    public void logError(Exception exception, Object... args) {
        for (Logger2 logger : Logger.loggers) {
            logger.logError(exception, args);
        }
    }

    @Override
    public void logInfo(String format, Object... args) {
        for (Logger2 logger : Logger.loggers) {
            logger.logInfo(format, args);
        }
    }

    @Override
    public void logThrowable(Throwable throwable) {
        for (Logger2 logger : Logger.loggers) {
            logger.logThrowable(throwable);
        }
    }

    @Override
    public void logWarning(String format, Object... args) {
        for (Logger2 logger : Logger.loggers) {
            logger.logWarning(format, args);
        }
    }
}
