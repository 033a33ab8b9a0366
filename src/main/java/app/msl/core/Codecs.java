package app.msl.core;

import java.util.Base64;

/** Byte helpers of the message layer. */
public final class Codecs {
    private Codecs() {
    }

    /** The bytes as Base64 text (for messages about data that could not be read). */
    public static String bytesToString(byte[] data) {
        return data == null ? null : Base64.getEncoder().encodeToString(data);
    }
}
