package app.listener;

/** The failure of the last send of a request and whether the network was up when it failed. */
public final class ErrorInfo {
    public final Throwable throwable;
    public final boolean networkConnected;

    public ErrorInfo(Throwable throwable, boolean networkConnected) {
        this.throwable = throwable;
        this.networkConnected = networkConnected;
    }
}
