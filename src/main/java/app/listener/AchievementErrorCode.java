package app.listener;

/** The clock messages are dated by. */
public interface AchievementErrorCode {
    /** Now, in milliseconds since the epoch. */
    long currentTime();
}
