package app.auth;

import java.util.Base64;

/** Base64 text of binary values. */
public final class Base64Codec2 {
    private Base64Codec2() {
    }

    public static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** As {@link #encode}, giving null for no data (for printing values that may be missing). */
    public static String encodeSafe(byte[] data) {
        return data == null ? null : encode(data);
    }
}
