/*
 * Holds an enabled flag with two receiver-style functions, a transform taking no extra argument
 * and a combiner taking one, in read-only fields with equals, hashCode and toString over all
 * three. When the companion loads, it fills its private text fields by passing each literal
 * through decodeString. toString reads those fields, so they must be set before any instance is
 * printed. decodeString builds one key table on first use and XORs each input character with the
 * entry at the same index.
 */
package com.netflix.depp.api

public class PairedCallbacks public constructor(
    enabled: Boolean,
    transform: Any?.() -> Any?,
    combiner: Any?.(Any?) -> Any?
) {
    @JvmField
    public val enabled: Boolean

    @JvmField
    public val transform: Any?.() -> Any?

    @JvmField
    public val combiner: Any?.(Any?) -> Any?
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairedCallbacks) return false
        if (enabled != other.enabled) return false
        // The two functions are compared with their own equals, so equality depends on what those
        // function objects define, not on what they compute.
        if (transform != other.transform) return false
        if (combiner != other.combiner) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, each folded in with a multiply-by-31
        // step, so equal instances get equal hashes.
        var result = enabled.hashCode()
        result = 31 * result + transform.hashCode()
        result = 31 * result + combiner.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(toStringHead).append(enabled).append(toStringSeparatorA).append(transform).append(
            toStringSeparatorB
        ).append(combiner).append(')').toString()
    }

    public companion object {
        private lateinit var combinerNullMessage: String
        private lateinit var toStringHead: String
        private lateinit var toStringSeparatorB: String
        @JvmField
        public var keyTable: CharArray? = null
        private lateinit var toStringSeparatorA: String
        private lateinit var transformNullMessage: String

        // XORs each char with a generated key table.
        @JvmStatic
        public fun decodeString(src: String): String {
            var key = keyTable
            if (key == null) {
                // The table is built once, stored in keyTable and reused by later calls. Each
                // entry is the running k after % 63, so every entry lies in 0..62.
                key = CharArray(32767)
                keyTable = key
                var k = 3
                for (i in 0 until 32767) {
                    val xored = k xor i
                    val next = k + xored + 95
                    k = next % 63
                    key[i] = k.toChar()
                }
            }
            // The key is indexed by character position, so an input longer than 32767 characters
            // would run past the table and throw.
            val dst = CharArray(src.length)
            for (i in src.indices) {
                dst[i] = (src[i].code xor key[i].code).toChar()
            }
            return String(dst)
        }

        @JvmStatic
        public fun initStrings(needsCall: Boolean) {
            // With true, the body runs once with false and then goes on, so each field is assigned
            // twice. With false, each field is assigned once.
            if (needsCall) initStrings(false)
            combinerNullMessage = decodeString("")
            toStringHead = decodeString("")
            toStringSeparatorB = decodeString("")
            toStringSeparatorA = decodeString("")
            transformNullMessage = decodeString("")
        }
        init {
            // Runs when the companion loads, so the lateinit fields are set before toString can
            // read them.
            initStrings(false)
        }
    }

    init {
        this.enabled = enabled
        this.transform = transform
        this.combiner = combiner
    }
}
