/*
 * Holds a login outcome as a typename with an optional AccountHolder for success and an optional
 * LoginFailure for failure; the companion decrypts the text that toString places between them.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

data class LoginResult(
    val typename: String,
    val onLoginSuccess: AccountHolder?,
    val onLoginFailure: LoginFailure?
) {
    companion object {
        internal lateinit var typenameMessage: String
        internal lateinit var toStringStart: String
        internal lateinit var toStringSeparatorSuccess: String
        internal lateinit var toStringSeparatorFailure: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            toStringSeparatorFailure = ObfuscatedStrings.decrypt("")
            toStringSeparatorSuccess = ObfuscatedStrings.decrypt("")
            typenameMessage = ObfuscatedStrings.decrypt("")
            toStringStart = ObfuscatedStrings.decrypt("")
        }
    }

    /**
     * Either branch may be null and is written as null; the LoginFailure branch is expanded
     * through its own toString.
     */
    override fun toString(): String =
        toStringStart + typename + toStringSeparatorSuccess + onLoginSuccess + toStringSeparatorFailure + onLoginFailure + ')'
}
