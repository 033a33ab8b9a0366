package com.netflix.mediaclient.util;

// Argument checks that fail with the caller's message.
public final class Checks {

    private Checks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
