package app.msl.crypto;

/** Builds error texts of the message layer. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    /** The prefix followed by the object it concerns. */
    public static String format(String prefix, Object subject) {
        return prefix + subject;
    }
}
