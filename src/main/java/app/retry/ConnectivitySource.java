package app.retry;

/**
 * The source a {@link ConnectivityCondition} reads the current connection from; null when there is none.
 */
public interface ConnectivitySource {
    Object current();
}
