/*
 * Carries the nullable success flag of a consent result and prints it after a decrypted prefix.
 */
package app.graphql6

import app.graphql.types.ObfuscatedStrings

data class ConsentResult(val success: Boolean?) {
    companion object {
        internal lateinit var toStringStart: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            toStringStart = ObfuscatedStrings.decrypt("")
        }
    }

    /**
     * A null success prints as null, distinct from true or false, before the closing ')'.
     */
    override fun toString() = "${toStringStart}$success)"
}
