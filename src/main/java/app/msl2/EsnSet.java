/*
 * Supplies EsnMigration's string decoder and, as a set of encoding formats seeded with DEFAULT,
 * the flags object that migrate passes to SessionBuilder.setFlags.
 */
package app.msl2;

import java.util.HashSet;

import app.msl.io.EncodingFormat;

class EsnSet extends HashSet<EncodingFormat> {
    public static char[] decodeTable;
    final EsnMigration owner;

    // XOR-decodes a string against a lazily generated key table.
    public static String decode(String enc) {
        if (EsnSet.decodeTable == null) {
            EsnSet.decodeTable = new char[32767];
            int value = 3;
            for (int i = 0; i < 32767; i++) {
                value = (value + (value ^ i) + 109) % 63;
                EsnSet.decodeTable[i] = (char) value;
            }
        }
        char[] out = new char[enc.length()];
        char[] in = enc.toCharArray();
        for (int i = 0; i < enc.length(); i++) {
            // An input longer than the 32767-entry table would index past its end and throw
            // ArrayIndexOutOfBoundsException.
            out[i] += in[i] ^ EsnSet.decodeTable[i];
        }
        return new String(out);
    }

    public EsnSet(EsnMigration esnMigration) {
        this.owner = esnMigration;
        add(EncodingFormat.DEFAULT);
    }
}
