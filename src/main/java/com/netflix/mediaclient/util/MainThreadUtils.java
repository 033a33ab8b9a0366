package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.os.Handler;
import android.os.Looper;

/**
 * Utilities related to threading
 * 
 */
public abstract class MainThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Asserts that current thread is the main thread
     * @throws IllegalStateException if current thread is not the main thread
     */
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(UserLocale.decodeString(""));
        }
    }
}
