/*
 * Starts a dedicated HandlerThread on construction and keeps a Handler bound to its looper, so
 * work posted through getHandler runs on that background thread. Loading the class first sets up
 * TraceLogTag.
 */
package app.tracing;

import android.os.Handler;
import android.os.HandlerThread;

public final class HandlerThreadHolder implements TraceScheduler {
    static {
        TraceLogTag.initLogTag(false);
    }

    public final Handler getHandler() {
        return handler;
    }

    public HandlerThreadHolder() {
        HandlerThread thread = new HandlerThread(LifecycleObserver2.decrypt(""));
        // getLooper returns null for a thread that has not started, so start must come first.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public final Handler handler;

}
