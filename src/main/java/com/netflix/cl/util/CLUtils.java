package com.netflix.cl.util;

import java.util.concurrent.atomic.AtomicLong;

public final class CLUtils {
    private static final AtomicLong lastContextId = new AtomicLong();

    private CLUtils() {
    }

    /** Ids grow with creation order, so sorting by id gives the order contexts were added in. */
    public static long createContextId() {
        return lastContextId.incrementAndGet();
    }
}
