package com.netflix.mediaclient.util;

// Holds the shared int that the client-logging caches read before recovering from a failed write.
public final class ConflictWriteBlock {

    public static int value;

    private ConflictWriteBlock() {
    }
}
