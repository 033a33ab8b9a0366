package app.codec2;

import org.bouncycastle.util.Pack;

/** Writes ints as bytes, big-endian. */
public final class IntBytes {

    public static void writeInt(byte[] out, int value, int offset) {
        Pack.intToBigEndian(value, out, offset);
    }
}
