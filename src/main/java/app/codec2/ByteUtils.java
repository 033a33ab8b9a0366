package app.codec2;

import org.bouncycastle.util.Arrays;

/** Byte array helpers. */
public final class ByteUtils {

    /** A copy of the array, or null for null. */
    public static byte[] copyOf(byte[] data) {
        return Arrays.clone(data);
    }
}
