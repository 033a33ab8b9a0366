/*
 * Holds a system id and a device id as a value pair with field-based equality, and provides the
 * table-based string decoder that DrmHeaderBuilder uses for its static strings.
 */
package app.device;

import java.util.Objects;

public final class DrmIdentity {

    public static char[] decodeTable;

    public final String systemId;
    public final String deviceId;

    @Override
    public final String toString() {
        return DrmIdentityFormatter.formatIdentity(this);
    }

    public DrmIdentity(String systemId, String deviceId) {
        this.systemId = systemId;
        this.deviceId = deviceId;
    }

    /**
     * Each output character is the input character XORed with the table entry at the same index,
     * so only the first source.length() entries are read. Input longer than 32767 characters would
     * index past the table.
     */
    public static String decodeString(String source) {
        // The XOR key table is built once on first use.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                // Each state comes from the previous state and the index, and is reduced modulo
                // 63, so every table entry lies between 0 and 62.
                state = (state + (state ^ i) + 40) % 63;
                decodeTable[i] = (char) state;
            }
        }
        char[] out = new char[source.length()];
        char[] input = source.toCharArray();
        for (int i = 0; i < source.length(); i++) {
            out[i] += (char) (input[i] ^ decodeTable[i]);
        }
        return new String(out);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || DrmIdentity.class != obj.getClass()) return false;
        DrmIdentity other = (DrmIdentity) obj;
        return Objects.equals(this.systemId, other.systemId)
                && Objects.equals(this.deviceId, other.deviceId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal identities always get equal
        // hashes; the constant Boolean.FALSE only shifts the value.
        return Objects.hash(Boolean.FALSE, this.systemId, this.deviceId);
    }
}
