package com.netflix.cl;

import com.netflix.mediaclient.Log;

import java.util.concurrent.atomic.AtomicLong;

/** What the client-logging model needs from the app: time, sequence numbers and a place to report its own problems. */
public final class Platform {
    public interface ErrorReporter {
        void logHandledException(String message);
    }

    public interface LocalLogger {
        boolean isDebug();

        void debug(String message, Object... args);

        void error(String message, Object... args);
    }

    public enum LoggingSource {
        nfgsdk
    }

    public enum LoggingSchema {
        nfgsdk
    }

    private static final String TAG = Platform.class.getSimpleName();
    private static final Platform platform = new Platform();
    private static final AtomicLong sequence = new AtomicLong();

    private static final LocalLogger localLogger = new LocalLogger() {
        @Override
        public boolean isDebug() {
            return Log.isDebugEnabled();
        }

        @Override
        public void debug(String message, Object... args) {
            Log.debug(TAG, message, args);
        }

        @Override
        public void error(String message, Object... args) {
            Log.error(TAG, message, args);
        }
    };

    private static final ErrorReporter errorReporter = message -> Log.error(TAG, message);

    private Platform() {
    }

    public static Platform getPlatform() {
        return platform;
    }

    public static long getSequence() {
        return sequence.incrementAndGet();
    }

    public static long getCurrentTimeInMs() {
        return System.currentTimeMillis();
    }

    public static ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public static LocalLogger getLocalLogger() {
        return localLogger;
    }

    public static LoggingSource getLoggingSource() {
        return LoggingSource.nfgsdk;
    }

    public static LoggingSchema getLoggingSchema() {
        return LoggingSchema.nfgsdk;
    }
}
