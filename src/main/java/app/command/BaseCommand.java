/*
 * Checks at construction that an encrypted header belongs to the right command: each subclass
 * supplies a type code, and the constructor throws unless the header's sequence number equals it.
 * Subclasses implement execute and use the shared config.
 */
package app.command;

import app.listener.ApiConfig;
import app.msl.EncryptedHeader;

public abstract class BaseCommand implements ExecutableCommand {
    public final ApiConfig config;
    static String mismatchSeparator;
    static String mismatchPrefix;

    static {
        initStrings(false);
    }

    public abstract int getType();

    public BaseCommand(EncryptedHeader encryptedHeader, ApiConfig apiConfig) {
        // getType is called from the constructor before any subclass field is set, so subclasses
        // return a constant.
        if (encryptedHeader.getSequenceNumber() != getType()) {
            throw new IllegalArgumentException(new StringBuilder(mismatchPrefix).append(getType()).append(mismatchSeparator).append(encryptedHeader.getSequenceNumber()).toString());
        }
        encryptedHeader.getPriority().name();
        encryptedHeader.getPriority().intValue();
        config = apiConfig;
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        mismatchSeparator = ClearDataCommand.decodeString("");
        mismatchPrefix = ClearDataCommand.decodeString("");
    }
}
