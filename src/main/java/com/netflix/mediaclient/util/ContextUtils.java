package com.netflix.mediaclient.util;

import android.content.Context;

public final class ContextUtils {

    private static Context appContext;
    private static String prefsName;

    private ContextUtils() {
    }

    public static synchronized void init(Context context, String name) {
        appContext = context.getApplicationContext();
        prefsName = name;
    }
}
