package codec;

import java.util.Base64;

/** Base64 for the message layer's payloads. */
public final class Base64Codec {
    public byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    public byte[] decodeBytes(String text) {
        return decode(text);
    }
}
