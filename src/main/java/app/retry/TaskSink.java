package app.retry;

/**
 * Where a {@link ConnectivityCondition} hands its work.
 */
public interface TaskSink {
}
