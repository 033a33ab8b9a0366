package com.netflix.mediaclient

import java.util.IllegalFormatException

/** SDK log: writes to android.util.Log once logging is switched on (manifest flag read by GameSdk). */
object Log {
    @JvmField
    @Volatile
    var enabled = false

    // the same switch as enabled, read as a field by the Java callers
    @JvmField
    @Volatile
    var debugEnabled = false

    @JvmStatic
    val isDebugEnabled: Boolean
        get() = enabled

    @JvmStatic
    fun enableLogging() {
        enabled = true
        debugEnabled = true
    }

    @JvmStatic
    fun isLoggable(): Boolean = enabled

    @JvmStatic
    fun getStackTraceString(t: Throwable?): String = android.util.Log.getStackTraceString(t)

    @JvmStatic
    fun stackTraceString(t: Throwable?): String = getStackTraceString(t)

    @JvmStatic
    fun a(t: Throwable?): String = getStackTraceString(t)

    private fun print(priority: Int, tag: String?, t: Throwable?, msg: String?, args: Array<out Any?>): Int {
        if (!enabled) return 0
        var text = msg ?: ""
        if (args.isNotEmpty()) {
            text = try {
                String.format(text, *args)
            } catch (e: IllegalFormatException) {
                text + " " + args.joinToString()
            }
        }
        val cause = t ?: args.lastOrNull() as? Throwable
        if (cause != null) text += "\n" + getStackTraceString(cause)
        return android.util.Log.println(priority, tag ?: "", text)
    }

    @JvmStatic fun verbose(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.VERBOSE, tag, null, msg, args)

    @JvmStatic fun d(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun debug(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun debug(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun a(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun a(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun debugFormat(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun debugf(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun debugThrowable(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun debugError(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, t, msg, args)
    @JvmStatic fun log(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun logFormat(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun logFormatted(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, null, msg, args)
    @JvmStatic fun logMessage(tag: String?, msg: String?) = print(android.util.Log.DEBUG, tag, null, msg, emptyArray())
    @JvmStatic fun write(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.DEBUG, tag, null, msg, args)

    @JvmStatic fun i(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.INFO, tag, null, msg, args)
    @JvmStatic fun info(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.INFO, tag, null, msg, args)
    @JvmStatic fun infoFormat(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.INFO, tag, null, msg, args)
    @JvmStatic fun f(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.INFO, tag, null, msg, args)

    @JvmStatic fun w(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.WARN, tag, null, msg, args)
    @JvmStatic fun warn(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.WARN, tag, null, msg, args)

    @JvmStatic fun e(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun error(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun error(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = print(android.util.Log.ERROR, tag, t, msg, args)
    @JvmStatic fun errorFormat(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun errorFormat(tag: String?, t: Throwable?, msg: String?, vararg args: Any?) = print(android.util.Log.ERROR, tag, t, msg, args)
    @JvmStatic fun errorWithArgs(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun b(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun c(tag: String?, msg: String?, vararg args: Any?) = print(android.util.Log.ERROR, tag, null, msg, args)
    @JvmStatic fun critical(tag: String?, msg: String?) = print(android.util.Log.ASSERT, tag, null, msg, emptyArray())
    @JvmStatic fun logFailure(tag: String?, msg: String?) = print(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun logUnexpected(tag: String?, msg: String?) = print(android.util.Log.ERROR, tag, null, msg, emptyArray())
    @JvmStatic fun exception(tag: String?, t: Throwable?, msg: String?) = print(android.util.Log.ERROR, tag, t, msg, emptyArray())
    @JvmStatic fun logThrowable(tag: String?, t: Throwable?, msg: String?) = print(android.util.Log.ERROR, tag, t, msg, emptyArray())
}
