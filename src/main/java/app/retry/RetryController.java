/*
 * Base class that decides whether a retry task may start. tryStart asks checkConditions, which
 * refuses until enable has been called and while running is set. It then returns true if any
 * registered RetryCondition is satisfied, or if none are registered. Subclasses supply
 * currentCount, which conditions read, and setRunning, which tryStart calls on success. The start
 * time is taken once at construction and passed to every condition.
 */
package app.retry;

import com.netflix.mediaclient.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.conditions.RetryCondition;

import timing.ElapsedClock;

public abstract class RetryController {
    /**
     * Taken when the object is built and never updated in this class, so time-based conditions
     * measure from construction.
     */
    protected long startTime = ElapsedClock.INSTANCE.now();
    protected List<RetryCondition> conditions = Collections.synchronizedList(new ArrayList());
    protected AtomicBoolean running = new AtomicBoolean(false);
    protected AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * Field initializers run before the constructor body, so this value is replaced by defaultTag
     * straight away.
     */
    protected String tag = tagValue;

    public void addCondition(RetryCondition condition) {
        // Null conditions are dropped, so the loop in checkConditions never meets a null.
        if (condition == null) return;
        conditions.add(condition);
    }

    public abstract int currentCount();

    public boolean isRunning() {
        return running.get();
    }

    public void enable() {
        enabled.set(true);
    }

    public boolean checkConditions() {
        // enabled is tested before running, so a disabled controller logs its warning even while
        // running.
        if (!enabled.get()) {
            Log.w(tag, notEnabledMessage);
            return false;
        }

        if (running.get()) {
            Log.d(tag, alreadyRunningMessage);
            return false;
        }

        if (conditions.size() > 0) {
            Log.d(tag, new StringBuilder(conditionCountMessage).append(conditions.size()).toString());
            // The first satisfied condition ends the loop and later conditions are not asked.
            // currentCount is read again for each condition.
            for (RetryCondition condition : conditions) {
                if (condition.isSatisfied(currentCount(), startTime)) {
                    return true;
                }
            }
            return false;
        }

        // With no conditions registered, an enabled controller that is not running may always
        // start.
        Log.d(tag, noConditionsMessage);
        return true;
    }

    public abstract void setRunning(boolean z);

    public boolean tryStart() {
        boolean z = false;
        // setRunning(true) runs only after checkConditions returns true.
        if (checkConditions()) {
            z = true;
            setRunning(true);
        }
        return z;
    }

    public RetryController() {
        tag = defaultTag;
    }

    static String tagValue;
    static String noConditionsMessage;
    static String conditionCountMessage;
    static String notEnabledMessage;
    static String alreadyRunningMessage;
    static String defaultTag;

    // Decodes the obfuscated string constants.
    public static void initStrings(boolean z) {
        if (z) initStrings(false);
        defaultTag = XorStringDecoder.decode("");
        tagValue = XorStringDecoder.decode("");
        notEnabledMessage = XorStringDecoder.decode("");
        noConditionsMessage = XorStringDecoder.decode("");
        alreadyRunningMessage = XorStringDecoder.decode("");
        conditionCountMessage = XorStringDecoder.decode("");
    }

    static {
        initStrings(false);
    }
}
