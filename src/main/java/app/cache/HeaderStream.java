package app.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads a cache file; a given header at the start of the file is skipped, so that reads return the stored data.
public final class HeaderStream extends FilterInputStream {
    private final int headerLength;

    public HeaderStream(InputStream in, byte[] header) throws IOException {
        super(in);
        headerLength = header == null ? 0 : header.length;
        long left = headerLength;
        while (left > 0) {
            long skipped = in.skip(left);
            if (skipped <= 0) {
                break;
            }
            left -= skipped;
        }
    }

    public static int getHeaderLength(HeaderStream stream) {
        return stream.headerLength;
    }
}
