/*
 * Pairs a preferred and a default language string, with value equality and a hash. The toString
 * pieces are loaded by the companion from ResponseDataAdapter.decryptString during class
 * initialization, before any instance can call toString.
 */
package app.graphql

import app.util.StringUtil2

class Description(val preferredLanguageForGame: String, val defaultLanguageForGame: String) {
    /**
     * This appends the prefix, the preferred value and the separator, then hands the default value
     * and the closing ')' to StringUtil2.appendChar.
     */
    override fun toString() = StringUtil2.appendChar(StringBuilder(toStringStart).append(preferredLanguageForGame).append(toStringSep), defaultLanguageForGame, ')')

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Description) return false
        if (preferredLanguageForGame != other.preferredLanguageForGame) return false
        if (defaultLanguageForGame != other.defaultLanguageForGame) return false
        return true
    }

    /**
     * Both fields are non-null, so no fallback is needed. For "a" and "b", the hash is 31 * 97 +
     * 98 = 3105.
     */
    override fun hashCode(): Int = 31 * preferredLanguageForGame.hashCode() + defaultLanguageForGame.hashCode()

    companion object {
        private lateinit var toStringStart : String
        private lateinit var toStringSep : String
        private lateinit var preferredMessage: String
        private lateinit var defaultMessage: String

        @JvmStatic
        fun initStrings(catcher : Boolean) {
            if (catcher) {
                initStrings(false)
            }
            preferredMessage = ResponseDataAdapter.decryptString("")
            defaultMessage = ResponseDataAdapter.decryptString("")
            toStringSep = ResponseDataAdapter.decryptString("")
            toStringStart = ResponseDataAdapter.decryptString("")
        }

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }
    }
}
