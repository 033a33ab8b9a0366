/*
 * Answers whether the active network is connected, or connected or connecting, by asking the
 * ConnectivityManager obtained from the application context. The two methods differ only in their
 * final NetworkInfo check. A null Context, a missing service or a SecurityException all give
 * false. The static block fills the service name and the log strings before either method runs.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.content.Context;
import android.net.NetworkInfo;

import com.netflix.mediaclient.Log;

public abstract class NetworkUtils {
    static String logTag;
    static String logMessage;
    static String connectivityServiceName;

    static {
        StringDecoder.seed = 7154;
        initStrings(false);
    }

    public static boolean isNetworkConnected(Context ctx) {
        if (ctx == null) return false;
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getApplicationContext().getSystemService(connectivityServiceName);
        if (cm == null) return false;
        NetworkInfo activeNetwork;
        try {
            activeNetwork = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(logTag, logMessage, args0);
            activeNetwork = null;
        }
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isNetworkConnectedOrConnecting(Context ctx) {
        if (ctx == null) return false;
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getApplicationContext().getSystemService(connectivityServiceName);
        if (cm == null) return false;
        NetworkInfo activeNetwork;
        try {
            activeNetwork = cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(logTag, logMessage, args0);
            activeNetwork = null;
        }
        // Also true while a connection is still being set up, a state in which isNetworkConnected
        // reports false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static void initStrings(boolean init) {
        if (init) initStrings(false);
        connectivityServiceName = UserLocale.decodeString("");
        logMessage = UserLocale.decodeString("");
        logTag = UserLocale.decodeString("");
    }
}
