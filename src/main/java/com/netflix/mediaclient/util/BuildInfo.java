package com.netflix.mediaclient.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;

/** Facts about the build of the device and the game, and restarting the game's process. */
public final class BuildInfo {
    /** The device build's type (its variant). */
    public static final String buildVariant = Build.TYPE;

    /** When the device build was made, in seconds since the epoch. */
    public static final long buildTime = Build.TIME / 1000L;

    private BuildInfo() {
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** A property of the running system by its name, null when not set. */
    public static String getProperty(String name) {
        return System.getProperty(name);
    }

    /** Whether the game is built debuggable. */
    public static boolean isDebugBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The activity that would handle the intent, null when none would. */
    public static ResolveInfo resolveIntent(Context context, Intent intent) {
        return context.getPackageManager().resolveActivity(intent, 0);
    }

    /** Ends the game's process, so that it starts afresh next time. */
    public static void resetApplication(Application application) {
        Process.killProcess(Process.myPid());
    }

    /** Starts the game anew from its launch screen, ending the current process. */
    public static void relaunch(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        Process.killProcess(Process.myPid());
    }
}
