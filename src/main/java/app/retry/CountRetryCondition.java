/*
 * A retry condition that compares the owning RetryController's currentCount with a fixed limit and
 * is satisfied once the count reaches it. Both outcomes are logged under the controller's tag.
 */
package app.retry;

import com.netflix.mediaclient.Log;

import app.conditions.RetryCondition;

public class CountRetryCondition implements RetryCondition {
    final RetryController owner;
    private final int count;
    static String aboveMessage;
    static String belowMessage;
    static String atLimitMessage;
    static String underLimitPrefix;

    public CountRetryCondition(RetryController controller, int i) {
        this.owner = controller;
        this.count = i;
    }

    @Override
    public boolean isSatisfied(int i, long j) {
        // The count is read from owner, and both arguments are ignored.
        int currentCount = owner.currentCount();
        // The limit is inclusive: with count 3, a current count of 2 gives false, and 3 or 4 gives
        // true.
        if (currentCount >= count) {
            Log.d(owner.tag, new StringBuilder(aboveMessage).append(currentCount).append(belowMessage).append(count).toString());
            return true;
        } else {
            Log.d(owner.tag, new StringBuilder(underLimitPrefix).append(currentCount).append(atLimitMessage).append(count).toString());
            return false;
        }
    }

    // Decodes the obfuscated string constants.
    public static void initStrings(boolean z) {
        if (z) initStrings(false);
        aboveMessage = XorStringDecoder.decode("");
        belowMessage = XorStringDecoder.decode("");
        atLimitMessage = XorStringDecoder.decode("");
        underLimitPrefix = XorStringDecoder.decode("");
    }

    static {
        initStrings(false);
    }
}
