package app.listener;

/** The device's own clock. */
public final class BackoffRetryCoroutine implements AchievementErrorCode {
    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }
}
