/*
 * Reads and writes values in one private SharedPreferences file whose name, prefsName, also serves
 * as the log tag. Every keyed accessor first calls checkPrefArgs, so a null Context or key returns
 * the default, false or nothing without touching storage. Readers catch any Throwable and fall
 * back to their default. Writers use apply, which updates memory at once and writes to disk in the
 * background, while commitPrefs forces a synchronous write. The string-set pair always uses the
 * fixed key stringSetKey.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.content.Context;
import android.content.SharedPreferences;

import com.netflix.mediaclient.Log;

import java.util.Set;

public abstract class PrefsUtils {
    static String stringSetKey;
    static String nullContextMessage;
    static String writeFailedMessage;
    static String nullKeyMessage;
    static String prefsName;
    static String commitFailedMessage;
    static String nullPrefsMessage;
    static String nullEditorMessage;
    static String readFailedMessage;

    static {
        StringDecoder.seed = 7154;
        initStrings(false);
    }

    /**
     * Any failure while creating or running the task is logged rather than thrown.
     */
    public static void commitPrefsAsync(Context ctx) {
        try {
            new Thread(new PrefsCommitTask(ctx)).run();
        } catch (Throwable e) {
            Log.error(prefsName, commitFailedMessage, e);
        }
    }

    /**
     * Committing an edit with no changes blocks the caller until the file write finishes.
     * Failures, including a null Context, are logged.
     */
    public static void commitPrefs(Context ctx) {
        try {
            ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().commit();
        } catch (Throwable e) {
            Log.error(prefsName, commitFailedMessage, e);
        }
    }

    /**
     * Returns null when the arguments are invalid, the key is absent or the read fails.
     */
    public static Set getStringSet2(
            Context ctx) {
        String k = stringSetKey;
        // stringSetKey is checked like any caller-supplied key, so a null value makes this return
        // null.
        if (!checkPrefArgs(ctx, k)) {
            return null;
        }
        try {
            // A value stored under the key with another type throws ClassCastException, which is
            // caught below, so the result is null.
            return ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getStringSet(k, null);
        } catch (Throwable e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(prefsName, readFailedMessage, args0);
        }
        return null;
    }

    /**
     * The default comes first in the parameter list here, unlike getLong2 and getString2, where it
     * comes last.
     */
    public static int getInt2(int defValue,
                             Context ctx, String k) {
        if (!checkPrefArgs(ctx, k)) {
            return defValue;
        }
        try {
            // If the key holds a non-int value, for example a String, getInt throws
            // ClassCastException, which is caught so defValue is returned.
            return ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(k, defValue);
        } catch (Throwable e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(prefsName, readFailedMessage, args0);
        }
        return defValue;
    }

    /**
     * false is both the default for a missing key and the result of a failed read, so callers
     * cannot tell these cases apart.
     */
    public static boolean getBoolean2(Context ctx,
            String k) {
        if (!checkPrefArgs(ctx, k)) {
            return false;
        }
        try {
            return ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(k, false);
        } catch (Throwable e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(prefsName, readFailedMessage, args0);

        }
        return false;
    }

    /**
     * Unlike the other writers, this method has no try block, so an exception from the preferences
     * or the editor reaches the caller.
     */
    public static void putStringSet(Context ctx,
            Set set) {
        String k = stringSetKey;
        if (!checkPrefArgs(ctx, k)) {
            return;
        }
        SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(k, set);
        editor.apply();
    }

    /**
     * Logs at info level and returns false for a null Context before it checks the key. It never
     * inspects the key text, so an empty key passes.
     */
    public static boolean checkPrefArgs(Context ctx,
                                        String key) {
        if (ctx == null) {
            Log.info(prefsName, nullContextMessage);
            return false;
        }
        if (key == null) {
            Log.info(prefsName, nullKeyMessage);
            return false;
        }
        return true;
    }

    public static boolean putInt(int v,
                                 Context ctx,
                                 String k) {
        if (!checkPrefArgs(ctx, k)) {
            return false;
        }
        try {
            // call apply to asynchronously write the preferences
            SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(k, v);
            editor.apply();

            // true means the change was queued with apply, not that it reached disk.
            return true;
        } catch (Throwable e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(prefsName, writeFailedMessage, args0);

        }
        return false;
    }

    /**
     * Returns nothing to the caller; failures are only logged.
     */
    public static void putBoolean(Context ctx,
            String k,
            boolean v) {
        if (!checkPrefArgs(ctx, k)) {
            return;
        }
        try {
            // call apply to asynchronously write the preferences
            SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(k, v);
            editor.apply();
        } catch (Throwable e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(prefsName, writeFailedMessage, args0);
        }
    }

    public static void removePref(Context ctx,
                                  String key) {
        if (!checkPrefArgs(ctx, key)) {
            return;
        }
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // These null checks log a warning and skip the removal instead of throwing.
            if (prefs == null) {
                Log.warn(prefsName, nullPrefsMessage);
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            if (editor == null) {
                Log.warn(prefsName, nullEditorMessage);
                return;
            }
            // Removing a key that does not exist has no effect once applied.
            editor.remove(key);
            editor.apply();
        } catch (Throwable e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(prefsName, writeFailedMessage, args0);
        }
    }

    public static String getString2(
            Context ctx,
            String key,
            String defValue) {
        // Returns defValue, which may be null, for invalid arguments, a missing key or a failed
        // read.
        if (!checkPrefArgs(ctx, key)) {
            return defValue;
        }
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            return prefs.getString(key, defValue);
        } catch (Throwable e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(prefsName, readFailedMessage, args0);

        }
        return defValue;
    }

    public static boolean putString(
            Context ctx,
            String k,
            String v) {
        if (!checkPrefArgs(ctx, k)) {
            return false;
        }
        try {
            // call apply to asynchronously write the preferences
            SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(k, v);
            editor.apply();
            // As in putInt, true only means the write was queued.
            return true;
        } catch (Throwable e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(prefsName, writeFailedMessage, args0);

        }
        return false;
    }

    public static long getLong2(Context ctx,
            String k,
                               long dv) {
        // A value stored as an int is not widened: getLong throws ClassCastException, which is
        // caught below, so dv is returned.
        if (!checkPrefArgs(ctx, k)) {
            return dv;
        }
        try {
            return ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getLong(k, dv);
        } catch (Throwable e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(prefsName, readFailedMessage, args0);

        }
        return dv;
    }

    /**
     * Follows the same pattern as putBoolean: no return value, and failures are only logged.
     */
    public static void putLong(Context ctx,
                               String k,
                               long v) {
        if (!checkPrefArgs(ctx, k)) {
            return;
        }
        try {
            // call apply to asynchronously write the preferences
            SharedPreferences prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(k, v);
            editor.apply();
        } catch (Throwable e) {
            Object[] args0 = new Object[1];
            args0[0] = e;
            Log.error(prefsName, writeFailedMessage, args0);
        }
    }

    /**
     * With true, the fields are assigned twice from the same calls; the static block passes false.
     */
    public static void initStrings(boolean init) {
        if (init) initStrings(false);
        stringSetKey = UserLocale.decodeString("");
        nullContextMessage = UserLocale.decodeString("");
        writeFailedMessage = UserLocale.decodeString("");
        nullKeyMessage = UserLocale.decodeString("");
        prefsName = UserLocale.decodeString("");
        commitFailedMessage = UserLocale.decodeString("");
        nullPrefsMessage = UserLocale.decodeString("");
        nullEditorMessage = UserLocale.decodeString("");
        readFailedMessage = UserLocale.decodeString("");
    }
}
