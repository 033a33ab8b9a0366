/*
 * Runs each submitted task synchronously on the calling thread, so the work is done by the time
 * execute returns and any exception from the task reaches the caller. One flag, set by shutdown or
 * shutdownNow, drives isShutdown, isTerminated and the rejection in execute; the rejection text
 * comes from initStrings, which the static initializer calls when the class loads.
 */
package app.msl;

import app.config.ServerConfig;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

class DirectExecutorService extends AbstractExecutorService {

    static String rejectedMessage;
    private boolean stopped = false;

    private DirectExecutorService() {
    }

    public DirectExecutorService(AgentRegistry registry) {
        this();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return false;
    }

    // runs each task on the calling thread
    @Override
    public void execute(Runnable command) {
        if (stopped) {
            throw new RejectedExecutionException(rejectedMessage);
        }
        command.run();
    }

    @Override
    public boolean isShutdown() {
        return stopped;
    }

    @Override
    public boolean isTerminated() {
        return stopped;
    }

    @Override
    public void shutdown() {
        stopped = true;
    }

    @Override
    public List<Runnable> shutdownNow() {
        // Nothing is queued, since execute runs tasks inline, so there are no pending tasks to
        // hand back.
        stopped = true;
        return Collections.emptyList();
    }

    public static void initStrings(boolean recurse) {
        if (recurse)
            initStrings(false);
        rejectedMessage = ServerConfig.decodeString("");
    }

    static {
        TextDecoder.key = 3193;
        initStrings(false);
    }
}
