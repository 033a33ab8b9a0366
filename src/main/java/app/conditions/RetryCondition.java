package app.conditions;

/**
 * A condition under which a {@code RetryController} may start again: given the current count and the start time.
 */
public interface RetryCondition {
    boolean isSatisfied(int count, long startTime);
}
