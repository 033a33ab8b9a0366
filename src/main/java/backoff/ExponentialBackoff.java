package backoff;

public class ExponentialBackoff {
    public static final int DEFAULT_INITIAL_INTERVAL_MILLIS = 500;
    public static final double DEFAULT_RANDOMIZATION_FACTOR = 0.5;
    public static final double DEFAULT_MULTIPLIER = 1.5;
    public static final int DEFAULT_MAX_INTERVAL_MILLIS = 60000;
    public static final int DEFAULT_MAX_ELAPSED_TIME_MILLIS = 900000;

    public int currentIntervalMillis;
    public final double randomizationFactor;
    public final double multiplier;
    public final int maxIntervalMillis;
    public final int maxElapsedTimeMillis;
    public long startTimeNanos;

    public ExponentialBackoff() {
        this.currentIntervalMillis = DEFAULT_INITIAL_INTERVAL_MILLIS;
        this.randomizationFactor = DEFAULT_RANDOMIZATION_FACTOR;
        this.multiplier = DEFAULT_MULTIPLIER;
        this.maxIntervalMillis = DEFAULT_MAX_INTERVAL_MILLIS;
        this.maxElapsedTimeMillis = DEFAULT_MAX_ELAPSED_TIME_MILLIS;
        this.startTimeNanos = System.nanoTime();
    }
}
