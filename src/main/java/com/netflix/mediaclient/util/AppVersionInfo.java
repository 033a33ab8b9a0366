package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/** Version and install details of the game app that hosts the library, and the state of its network. */
public final class AppVersionInfo {
    private AppVersionInfo() {
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : null;
    }

    /** The version code, as text. */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? String.valueOf(info.getLongVersionCode()) : null;
    }

    /** The build version (version code) of the game, empty when unknown. */
    public static String getBuildVersion(Context context) {
        String versionCode = getVersionCode(context);
        return versionCode != null ? versionCode : "";
    }

    /** Version name and code together, as passed to the library's web pages. */
    public static String getVersionInfo(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName + " " + info.getLongVersionCode() : null;
    }

    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.firstInstallTime : 0L;
    }

    public static long getLastUpdateTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.lastUpdateTime : 0L;
    }

    /** The intent that opens the game's own start screen, if it has one. */
    public static Intent getHomeIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** The capabilities of the active network, as text (null when there is none). */
    public static String connectionInfo(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        Network network = cm != null ? cm.getActiveNetwork() : null;
        NetworkCapabilities capabilities = network != null ? cm.getNetworkCapabilities(network) : null;
        return capabilities != null ? capabilities.toString() : null;
    }

    /** The active network's details, as text (null when there is none). */
    public static String networkInfo(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null ? info.toString() : null;
    }
}
