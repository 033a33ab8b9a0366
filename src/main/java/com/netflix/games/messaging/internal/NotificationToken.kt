/*
 * Wraps a token string in an inline value class with parse as its checked constructor. It also
 * hosts a string decoder backed by a shared table that is built on first use.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.Result

@JvmInline
internal value class NotificationToken(val value: String) {
    sealed interface ParseError {
        data object Blank : ParseError
    }

    companion object {
        @JvmField
        var charTable: CharArray? = null

        @JvmStatic
        fun parse(value: String): Result<NotificationToken, ParseError> = if (value.isBlank()) {
            Result.Failure(
                ParseError.Blank,
            )
        } else {
            Result.Success(NotificationToken(value))
        }

        // Decodes an encoded string literal by XOR-ing it with a lazily built character table.
        @JvmStatic
        fun decodeString(s: String): String {
            // The table is built once and reused, and each entry is taken mod 63, so it lies in
            // 0..62.
            if (charTable == null) {
                val table = CharArray(32767)
                var acc = 3
                for (i in 0 until 32767) {
                    acc = (acc + (acc xor i) + 89) % 63
                    table[i] = acc.toChar()
                }
                charTable = table
            }
            val table = charTable!!
            val out = CharArray(s.length)
            val input = s.toCharArray()
            // Inputs longer than 32767 chars overrun the table; out starts zero-filled, so each
            // char becomes input XOR table entry.
            for (i in 0 until s.length) {
                out[i] = (out[i].code + (input[i].code xor table[i].code)).toChar()
            }
            return String(out)
        }
    }
}
