// Stand-in for the maker's forked Volley: an input stream that keeps reads under a byte rate.
package com.netflix.android.volley.toolbox;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ControlledInputStream extends FilterInputStream {
    public static final long INTERVAL_MS = 25;
    // -1: no limit
    public static long maxBytesPerSecond = -1;
    public static long maxBytesPerInterval = -1;

    private long intervalStart = System.currentTimeMillis();
    private long bytesInInterval;

    public ControlledInputStream(InputStream in) {
        super(in);
    }

    private void throttle(int count) throws IOException {
        long limit = maxBytesPerInterval;
        if (maxBytesPerSecond < 0 || limit <= 0) return;
        bytesInInterval += count;
        if (bytesInInterval < limit) return;
        long wait = INTERVAL_MS - (System.currentTimeMillis() - intervalStart);
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
        }
        intervalStart = System.currentTimeMillis();
        bytesInInterval = 0;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) throttle(1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        long limit = maxBytesPerInterval;
        if (maxBytesPerSecond >= 0 && limit > 0 && length > limit) length = (int) limit;
        int n = super.read(buffer, offset, length);
        if (n > 0) throttle(n);
        return n;
    }
}
