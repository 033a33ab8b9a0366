package com.netflix.mediaclient.util;

import java.util.UUID;

public final class Ref2Adapter {
    private static final long WIDEVINE_MOST_SIG_BITS = 0xEDEF8BA979D64ACEL;
    private static final long WIDEVINE_LEAST_SIG_BITS = 0xA3C827DCD51D21EDL;

    public static UUID DRM_UUID;

    private Ref2Adapter() {
    }

    public static synchronized void initialize() {
        if (DRM_UUID == null) {
            DRM_UUID = new UUID(WIDEVINE_MOST_SIG_BITS, WIDEVINE_LEAST_SIG_BITS);
        }
    }
}
