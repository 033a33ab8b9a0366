/*
 * Describes a failed login by its cause, an optional ErrorMessage and the GraphQL typename.
 * toString seeds a StringBuilder with the decrypted prefix, appends the cause and message with
 * decrypted separators, then hands the builder to StringUtil2.appendChar with the typename and ')'
 * and returns the result as a String.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings
import app.graphql.types.BooleanTypeHolder2
import app.util.StringUtil2

data class LoginFailure(val cause: BooleanTypeHolder2, val message: ErrorMessage?, val typename: String) {
    companion object {
        internal lateinit var typenameMessage: String
        internal lateinit var causeMessage: String
        internal lateinit var toStringSeparatorMessage: String
        internal lateinit var toStringStart: String
        internal lateinit var toStringSeparatorCause: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            typenameMessage = ObfuscatedStrings.decrypt("")
            causeMessage = ObfuscatedStrings.decrypt("")
            toStringSeparatorCause = ObfuscatedStrings.decrypt("")
            toStringStart = ObfuscatedStrings.decrypt("")
            toStringSeparatorMessage = ObfuscatedStrings.decrypt("")
        }
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder(toStringStart)
            .append(cause)
            .append(toStringSeparatorMessage)
            .append(message)
            .append(toStringSeparatorCause)

        return StringUtil2.appendChar(stringBuilder, typename, ')').toString()
    }
}
