package app.auth;

/** The message layer's clock. */
public final class Clock {
    private Clock() {
    }

    /** Now, in milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
