/*
 * Stores a cloud game session controller as its download agent and carries its own XOR string
 * decoder with a table built on first use.
 */
package app.wrap;

import app.controller.CloudGameSessionController;
import app.controller.DownloadAgent;

public final class StreamWrapper implements StreamOps {
    public static char[] decodeTable;
    public final DownloadAgent engine;

    public StreamWrapper(CloudGameSessionController cloudGameSessionController) {
        this.engine = cloudGameSessionController;
    }

    public static String decodeText(String textValue) {
        int i = 0;
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int seed = 3;
            for (int i2 = 0; i2 < 32767; i2++) {
                // Each entry depends on the previous seed, and the modulus keeps every entry
                // between 0 and 62.
                seed = ((seed ^ i2) + seed + 92) % 63;
                decodeTable[i2] = (char) seed;
            }
        }
        char[] buffer = new char[textValue.length()];
        for (char c : textValue.toCharArray()) {
            // Input must stay within 32767 chars, the table length.
            buffer[i] = (char) (c ^ decodeTable[i]);
            i++;
        }
        return new String(buffer);
    }
}
