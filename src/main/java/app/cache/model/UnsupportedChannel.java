/*
 * MslChannel whose two operations both throw MslInternalException, each with its own message
 * decoded when the class loads.
 */
package app.cache.model;

import com.netflix.msl.MslInternalException;

public final class UnsupportedChannel implements MslChannel {

    static String unsupportedMessage;

    static String unsupportedResultMessage;

    static {
        // Sets the shared decoder state before the decode calls in initStrings.
        EncodedToken.stateCode = 9204;
        initStrings(false);
    }

    public static void initStrings(boolean force) {
        if (force)
            initStrings(false);

        unsupportedMessage = EncodedToken.xorDecode("");
        unsupportedResultMessage = EncodedToken.xorDecode("");
    }

    public void fail() {
        throw new MslInternalException(unsupportedMessage);
    }

    public ContentEntry fetchResult() {
        throw new MslInternalException(unsupportedResultMessage);
    }
}
