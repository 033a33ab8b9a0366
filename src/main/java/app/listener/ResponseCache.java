package app.listener;

/** What the request sender keeps of its last send: the error it ended with, if any. */
public final class ResponseCache {
    public ErrorInfo error;
}
