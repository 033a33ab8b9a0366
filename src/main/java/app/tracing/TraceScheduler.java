package app.tracing;

import android.os.Handler;

public interface TraceScheduler {

    Handler getHandler();
}
