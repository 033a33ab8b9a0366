package com.netflix.nfgsdk.internal.zenvadex.queue.db

public data class RequestEntry(
    var timestamp: Long,
    val method: String,
    val url: String,
    val body: String?,
    val retryDelay: Long,
    val key: String,
    val attempts: Int
) {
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
            append(retryDelay)
            append(sepDelayKey)
            append(key)
            append(sepKeyAttempts)
            append(attempts)
            append(')')
        }
    }

    public companion object {
        @JvmStatic
        fun initStrings(recurse: Boolean) {
            if (recurse) {
                initStrings(false)
            }

            nullKeyMessage = StringDecoder.decodeString("")
            sepTimestampMethod = StringDecoder.decodeString("")
            sepBodyRetryDelay = StringDecoder.decodeString("")
            sepDelayKey = StringDecoder.decodeString("")
            prefixText = StringDecoder.decodeString("")
            sepMethodUrl = StringDecoder.decodeString("")
            nullUrlMessage = StringDecoder.decodeString("")
            sepKeyAttempts = StringDecoder.decodeString("")
            nullMethodMessage = StringDecoder.decodeString("")
            sepUrlBody = StringDecoder.decodeString("")
        }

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
