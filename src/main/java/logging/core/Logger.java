package logging.core;

import timber.log.Timber;

/**
 * The games' log: messages and exceptions go to the app's log.
 */
public final class Logger {

    private Logger() {
    }

    public static void logMessage(String format, Object... args) {
        Timber.w(format, args);
    }

    public static void logThrowable(Throwable throwable) {
        Timber.e(throwable);
    }
}
