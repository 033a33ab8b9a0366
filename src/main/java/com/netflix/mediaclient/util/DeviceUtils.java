/*
 * Probes the device for form-factor facts: total memory, a desk-mode check limited to one
 * manufacturer and a fixed set of models, and a tablet decision, plus single feature,
 * manufacturer, display and television-mode checks. Memory, desk and tablet results are cached in
 * static fields after the first call and never recomputed, so later changes such as a new UI mode
 * are not picked up. isTablet builds on isTelevisionMode, isDisplayAbsent and isDeskDevice,
 * stopping at the first one that answers yes.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicLong;

public abstract class DeviceUtils {
    public static int guardValue = 9501;
    /**
     * Holds -1 until computed; afterwards it is 1 for a tablet and 0 otherwise.
     */
    public static int tabletState = -1;
    /**
     * Uses the same encoding as tabletState: -1 means unknown, 1 means desk and 0 means not desk.
     */
    public static int deskState = -1;
    /**
     * Holds -1 until the first getTotalMemoryMb call stores the byte count.
     */
    public static final AtomicLong totalMemoryBytes = new AtomicLong(-1L);

    public static long getTotalMemoryMb(Context ctx) {
        // The check and the set are not atomic together, so concurrent first calls may each query
        // the ActivityManager.
        if (totalMemoryBytes.get() == -1L) {
            android.app.ActivityManager activityManager = (android.app.ActivityManager) ctx.getSystemService(UserLocale.decodeString(""));
            android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            totalMemoryBytes.set(memoryInfo.totalMem);
        }
        // Integer division truncates the result. For example, 4,294,967,296 bytes gives 4096, and
        // 3,900,000,000 bytes gives 3719.
        return totalMemoryBytes.get() / (1024 * 1024);
    }

    public static boolean isDeskDevice(Context ctx) {
        // Computed only once. r stays 0 unless the manufacturer, the model and the desk UI mode
        // all match.
        if (deskState < 0) {
            int r = 0;
            if (UserLocale.decodeString("").equals(android.os.Build.MANUFACTURER)) {
                String m = android.os.Build.MODEL;
                if (m != null) {
                    // The model has to be one of five listed names
                    int modelIndex;
                    // The hashCode switch narrows the model first, and the equals call then
                    // confirms it, since different strings can share a hash.
                    switch (m.hashCode()) {
                        case 62162489:
                            modelIndex = m.equals(UserLocale.decodeString("")) ? 0 : -1;
                            break;
                        case 62162512:
                            modelIndex = m.equals(UserLocale.decodeString("")) ? 1 : -1;
                            break;
                        case 62162527:
                            modelIndex = m.equals(UserLocale.decodeString("")) ? 2 : -1;
                            break;
                        case 62162766:
                            modelIndex = m.equals(UserLocale.decodeString("")) ? 3 : -1;
                            break;
                        case 62163032:
                            modelIndex = m.equals(UserLocale.decodeString("")) ? 4 : -1;
                            break;
                        default:
                            modelIndex = -1;
                            break;
                    }
                    if (modelIndex >= 0) {
                        final UiModeManager uiManager = (UiModeManager)ctx.getSystemService(UserLocale.decodeString(""));
                        if (uiManager != null) {
                            // Only the desk UI mode type counts. A null UiModeManager leaves r at
                            // 0.
                            r = uiManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_DESK ? 1 : 0;
                        }
                    }
                }
            }
            deskState = r;
        }
        return deskState == 1;
    }

    public static boolean isTablet(Context ctx) {
        // The checks run in order and the first true one sets 1: a system feature, television UI
        // mode, a missing display 0, a desk device, and finally screen size.
        if (tabletState < 0) {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null && pm.hasSystemFeature(UserLocale.decodeString(""))) {
                tabletState = 1;
            } else if (isTelevisionMode(ctx)) {
                tabletState = 1;
            } else if (isDisplayAbsent(ctx)) {
                tabletState = 1;
            } else if (isDeskDevice(ctx)) {
                // Skipped while guardValue keeps its initial value
                if ((guardValue ^ 0x251d) != 0) {
                    while (true) {
                        int i = guardValue;
                        int probe = i + 39;
                        if (probe != 33) {
                            if (probe != 139) {
                                continue;
                            }
                        } else {
                            guardValue = (i >> 45 >> 90) % 34;
                        }
                        guardValue = (guardValue >> 103) % 86 ^ 0xe19;
                    }
                }
                tabletState = 1;
            } else {
                WindowManager wm = (WindowManager) ctx.getSystemService(UserLocale.decodeString(""));
                if (wm == null) {
                    tabletState = 0;
                } else {
                    Display display = wm.getDefaultDisplay();
                    if (display == null) {
                        // Skipped while guardValue keeps its initial value
                        if ((guardValue ^ 0x251d) != 0) {
                            int i;
                            do {
                                i = guardValue;
                            } while (i + 78 != 47);
                            guardValue = i * 50 ^ 0x607;
                        }
                        tabletState = 0;
                    } else {
                        DisplayMetrics metrics = new DisplayMetrics();
                        display.getRealMetrics(metrics);
                        int widthPx = metrics.widthPixels;
                        int heightPx = metrics.heightPixels;
                        float dX = widthPx / metrics.density;
                        float dY = heightPx / metrics.density;
                        // A smallest side of at least 600 density-independent pixels marks a
                        // tablet. For example, 1200x1920 at density 2.0 is 600x960 dp, so the
                        // minimum of 600 gives 1; 1080x2400 at density 2.625 is about 411x914 dp,
                        // so it gives 0. getRealMetrics reports the full display size, including
                        // system bar areas.
                        if (600 <= Math.min(dX, dY)) tabletState = 1; else tabletState = 0;
                    }
                }
            }
        }
        return tabletState == 1;
    }

    public static boolean matchesManufacturer() {
        // Lowercases with Locale.US so the result does not depend on the device locale, for
        // example the Turkish dotted i. Any manufacturer that contains the text returned by
        // UserLocale.decodeString matches.
        return android.os.Build.MANUFACTURER.toLowerCase(java.util.Locale.US).contains(UserLocale.decodeString(""));
    }

    public static boolean isDisplayAbsent(Context ctx) {
        DisplayManager displayManager = (DisplayManager) ctx.getSystemService(UserLocale.decodeString(""));
        // Display id 0 is the default display, so null means the default display is not present.
        Display d = displayManager.getDisplay(0);
        return d == null;
    }

    public static boolean isTelevisionMode(Context ctx) {
        UiModeManager uiManager = (UiModeManager)ctx.getSystemService(UserLocale.decodeString(""));
        return uiManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean hasDeviceFeature(Context ctx) {
        boolean r = false;
        PackageManager pm = ctx.getPackageManager();

        if (pm != null) {
            // Stays false when no PackageManager is available.
            r = pm.hasSystemFeature(UserLocale.decodeString(""));
        }

        return r;
    }
}
