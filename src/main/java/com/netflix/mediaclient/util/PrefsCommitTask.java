/*
 * Runnable that commits an empty edit to the private preferences file named by prefsName, so the
 * write happens synchronously on whatever thread calls run. It holds the given Context for as long
 * as the task exists.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.content.Context;

class PrefsCommitTask implements Runnable {
    static String prefsName;

    static {
        StringDecoder.seed = 7154;
        initStrings(false);
    }

    final Context context;
    public PrefsCommitTask(final Context context) {
        this.context = context;
    }

    public static void initStrings(boolean init) {
        if (init) initStrings(false);
        prefsName = UserLocale.decodeString("");
    }

    @Override
    public void run() {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().commit();
    }
}
