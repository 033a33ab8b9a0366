/*
 * Describes a queued request record: timestamp, method, url, optional body, an attempt count, a
 * key and an integer mode, with timestamp the only mutable field. @JvmField exposes each property
 * to Java as a plain field without getters or setters. Data class equality, hashing and copy cover
 * all seven fields, while toString is written by hand. Its separators are filled once at class
 * load through RequestDatabaseOpenHelperDelegate.decryptString.
 */
package com.netflix.nfgsdk.internal.zenvadex.queue.db

public data class RequestEntry(
    @JvmField var timestamp: Long,
    @JvmField val method: String,
    @JvmField val url: String,
    @JvmField val body: String?,
    @JvmField val attempts: Long,
    @JvmField val key: String,
    @JvmField val mode: Int
) {
    /**
     * Prints the fields in declaration order, with sepBodyRetryDelay before attempts and
     * sepKeyAttempts before mode; a null body appears as the text null.
     */
    override fun toString(): String {
        return buildString {
            append(prefixText)
            append(timestamp)
            append(sepTimestampMethod)
            append(method)
            append(sepMethodUrl)
            append(url)
            append(sepUrlBody)
            append(body)
            append(sepBodyRetryDelay)
            append(attempts)
            append(sepDelayKey)
            append(key)
            append(sepKeyAttempts)
            append(mode)
            append(')')
        }
    }

    public companion object {
        /**
         * Uses RequestDatabaseOpenHelperDelegate.decryptString, so initializing RequestEntry also
         * initializes that class; a true flag only repeats the assignments once more.
         */
        @JvmStatic
        fun initStrings(recurse: Boolean) {
            if (recurse) {
                initStrings(false)
            }

            nullKeyMessage = RequestDatabaseOpenHelperDelegate.decryptString("")
            sepTimestampMethod = RequestDatabaseOpenHelperDelegate.decryptString("")
            sepBodyRetryDelay = RequestDatabaseOpenHelperDelegate.decryptString("")
            sepDelayKey = RequestDatabaseOpenHelperDelegate.decryptString("")
            prefixText = RequestDatabaseOpenHelperDelegate.decryptString("")
            sepMethodUrl = RequestDatabaseOpenHelperDelegate.decryptString("")
            nullUrlMessage = RequestDatabaseOpenHelperDelegate.decryptString("")
            sepKeyAttempts = RequestDatabaseOpenHelperDelegate.decryptString("")
            nullMethodMessage = RequestDatabaseOpenHelperDelegate.decryptString("")
            sepUrlBody = RequestDatabaseOpenHelperDelegate.decryptString("")
        }

        /**
         * Runs before the lateinit declarations below, which is fine because they have no
         * initializers that would reset the assigned values.
         */
        init {
            initStrings(false)
        }

        private lateinit var nullKeyMessage: String
        private lateinit var nullMethodMessage: String
        private lateinit var nullUrlMessage: String
        private lateinit var sepTimestampMethod: String
        private lateinit var sepMethodUrl: String
        private lateinit var sepUrlBody: String
        private lateinit var sepBodyRetryDelay: String
        private lateinit var sepDelayKey: String
        private lateinit var sepKeyAttempts: String
        private lateinit var prefixText: String
    }
}
