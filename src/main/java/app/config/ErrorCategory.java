package app.config;

/** The kind of a message-layer error, as sent in error headers (its ordinal). */
public enum ErrorCategory {
    DEFAULT,
    GENERAL,
    CONNECTION,
    INPUT,
    INTERNAL,
    PLATFORM,
    SERVICE,
    CONFIGURATION,
    REAUTH_REQUIRED,
    CREDENTIALS_REJECTED;

    public int intValue() {
        return ordinal();
    }

    public static ErrorCategory fromValue(int value) {
        for (ErrorCategory category : values()) {
            if (category.intValue() == value) {
                return category;
            }
        }
        throw new IllegalArgumentException(String.valueOf(value));
    }
}
