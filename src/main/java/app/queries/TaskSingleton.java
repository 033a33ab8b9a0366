/*
 * Supplies one shared LogTagBase instance whose tag comes from this class's own decode routine.
 * That routine XORs each char with a cached table of 32767 values in 0..62. The constructor, run
 * while the static instance is created, triggers the first decode call, which builds the table.
 */
package app.queries;

import logging.LogTagBase;

public final class TaskSingleton extends LogTagBase {
    public static final TaskSingleton instance = new TaskSingleton();

    public TaskSingleton() {
        super(decode(""));
    }

    // XOR-decodes an obfuscated string against a generated key table.
    public static String decode(String in) {
        // The table is built on the first call only; inputs must be shorter than 32767 chars.
        if (decodeTable == null) {
            decodeTable = new char[Short.MAX_VALUE];
            int x = 3;
            for (int idx = 0; idx < Short.MAX_VALUE; idx++) {
                int y = x ^ idx;
                x = (x + y + 22) % 63;
                decodeTable[idx] = (char) x;
            }
        }

        char[] out = new char[in.length()];
        char[] bytes = in.toCharArray();
        for (int idx = 0; idx < in.length(); idx++) {
            out[idx] += (char) (bytes[idx] ^ decodeTable[idx]);
        }
        return new String(out);
    }

    public static char[] decodeTable;
}
