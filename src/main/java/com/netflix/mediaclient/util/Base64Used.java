package com.netflix.mediaclient.util;

import android.util.Base64;

public final class Base64Used {
    private Base64Used() {
    }

    public static byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
